/*
 * Shows a two-pane emoticon screen: the left list holds mood tags, and the right list holds one
 * section per tag filled from CopywriterDb. Tapping a tag scrolls the right list to that section,
 * and scrolling the right list moves the left selection. Each side's scroll could otherwise
 * trigger the other, so onLeftItemClick sets scrollLocked and onContentScrolled ignores events
 * until the lock clears. onFirstShow must create both adapters before loadData and the listeners
 * use them.
 */
package com.bz.ziti.diy.fragment

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bz.ziti.diy.adapter.LeftAdapter
import com.bz.ziti.diy.adapter.RightAdapter
import app.common.BaseFragment
import com.bz.ziti.diy.model.YanwenziModel
import com.bz.ziti.diy.util.CopywriterDb
import com.bz.ziti.diy.util.MoodTagList
import com.mobile.selfdom.reight.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class TestFragment : BaseFragment() {
    /**
     * Rewritten on each onContentScrolled call; it holds the section index last chosen for the
     * left list.
     */
    private var firstVisiblePosition = 0
    private var scrollLocked = false // 控制滚动锁定，防止反向触发
    lateinit var madapter: LeftAdapter
    lateinit var mcontentadapter: RightAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_test
    }

    private fun onLeftItemClick(position: Int) {
        // 设置滚动锁定，防止触发滚动监听
        scrollLocked = true

        // 立即更新选中项和右侧列表位置
        requireView().findViewById<RecyclerView>(R.id.recycler_conten).scrollToPosition(position)
        madapter.selectPosition(position)

        // 延迟解除锁定
        requireView().findViewById<QMUITopBarLayout>(R.id.topBar).postDelayed({ scrollLocked = false }, 500)
    }

    private fun loadData() {
        val list = ArrayList<YanwenziModel>()
        // Left titles and right sections both come from MoodTagList.getMoodTags(), so index n on the
        // left matches section n on the right.
        for (tag in MoodTagList.getMoodTags()) {

            val section = YanwenziModel()
            section.title = tag
            // The section's grid gets whatever CopywriterDb.queryTextsByType returns for the same
            // tag.
            section.content = CopywriterDb.queryTextsByType(tag)

            list.add(section)
        }
        mcontentadapter.setNewInstance(list)
    }

    /**
     * 处理内容区域滚动（同步左侧选中）
     */
    private fun onContentScrolled() {
        if (scrollLocked) return  // 滚动锁定时不处理
        val linearLayoutManager =
            requireView().findViewById<RecyclerView>(R.id.recycler_conten).layoutManager as LinearLayoutManager
        firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
        val firstVisibleItemView = linearLayoutManager.findViewByPosition(firstVisiblePosition)
        // This is null when no view exists for that position, and then the index is used as found.
        val firstVisibleItemTop = firstVisibleItemView?.let { linearLayoutManager.getDecoratedTop(it) }

        // 第一个可见项的顶部为负值（已部分滚出）时，选中下一项
        if (firstVisibleItemTop != null && firstVisibleItemTop < 0 && firstVisiblePosition < mcontentadapter.itemCount - 1) {
            // For example, with 8 sections, if section 2 is first visible and its top is at -40
            // px, section 3 gets selected; section 7, the last one, is never advanced past.
            firstVisiblePosition++
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_type).scrollToPosition(firstVisiblePosition)
        madapter.selectPosition(firstVisiblePosition)
    }


    /**
     * View.setOnScrollChangeListener needs API 23, which this annotation declares.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onFirstShow() {
        // 设置标题
        requireView().findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("颜文字")

        requireView().findViewById<RecyclerView>(R.id.recycler_type).layoutManager = LinearLayoutManager(mActivity)
         madapter = LeftAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_type).adapter = madapter
        madapter.setNewInstance(MoodTagList.getMoodTags())


        requireView().findViewById<RecyclerView>(R.id.recycler_conten).layoutManager = LinearLayoutManager(mActivity)
        mcontentadapter = RightAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_conten).adapter = mcontentadapter
        loadData()



        // 监听recyclerContent的滚动事件
        requireView().findViewById<RecyclerView>(R.id.recycler_conten).setOnScrollChangeListener { _, _, _, _, _ ->
            onContentScrolled()
        }

        madapter.setOnItemClickListener { _, _, position ->
            onLeftItemClick(position)
        }

    }
}
