/*
 * Shows a two-pane emoticon page: the left list holds the mood tags, and the right list holds one
 * section per tag filled with that tag's stored texts, so index i in both lists refers to the same
 * tag. Scrolling the right list moves the left selection. Tapping a left item scrolls the right
 * list, and clickScrolling mutes the scroll listener meanwhile so the two lists don't drive each
 * other.
 */
package com.bz.ziti.diy.fragment

import com.bz.ziti.diy.adapter.RightAdapter
import com.bz.ziti.diy.adapter.LeftAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseFragment
import com.mobile.selfdom.reight.R
import com.bz.ziti.diy.model.YanwenziModel
import com.bz.ziti.diy.util.CopywriterDb
import com.bz.ziti.diy.util.MoodTagList
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class FontSampleFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_test
    }
    lateinit var madapter: LeftAdapter
    lateinit var mcontentadapter: RightAdapter

    override fun lazyLoad() {
        requireView().findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("颜文字")

        //表情
        requireView().findViewById<RecyclerView>(R.id.recycler_type).layoutManager = LinearLayoutManager(mContext)
        madapter = LeftAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_type).adapter = madapter
        madapter.setList(MoodTagList.getMoodTags())
        requireView().findViewById<RecyclerView>(R.id.recycler_conten).layoutManager = LinearLayoutManager(mContext)
        mcontentadapter = RightAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_conten).adapter = mcontentadapter
        // Must run after mcontentadapter is assigned above, because loadContent fills that
        // lateinit adapter.
        loadContent()
        requireView().findViewById<RecyclerView>(R.id.recycler_conten).setOnScrollChangeListener { _, _, _, _, _ ->
            if (!clickScrolling) {
                val linearLayoutManager = requireView().findViewById<RecyclerView>(R.id.recycler_conten).layoutManager as LinearLayoutManager
                // Starts from the first item that has any part on screen.
                currentPosition = linearLayoutManager.findFirstVisibleItemPosition()

                // 如果当前位置的下一节文本已经占满了顶部，就将currentPosition向下加一
                val view = linearLayoutManager.findViewByPosition(currentPosition)
                val top = view?.let { linearLayoutManager.getDecoratedTop(it) }
                // A negative top means that item is partly scrolled above the list's edge, so the
                // next section becomes current. For example, first visible 2 with top -40 gives 3.
                // If no view is found, top counts as 0 and there is no step, and the last section
                // is never passed.
                if ((top ?: 0) < 0 && currentPosition < mcontentadapter.itemCount - 1) {
                    currentPosition++
                }
                requireView().findViewById<RecyclerView>(R.id.recycler_type).smoothScrollToPosition(currentPosition)
                madapter.selectPosition(currentPosition)
            }
        }

        madapter.setOnItemClickListener { _, _, position ->
            clickScrolling = true

            requireView().findViewById<RecyclerView>(R.id.recycler_conten).smoothScrollToPosition(position)
            madapter.selectPosition(position)

            // 延迟500毫秒后恢复滚动监听
            requireView().findViewById<QMUITopBarLayout>(R.id.topBar).postDelayed({
                clickScrolling = false
            }, 500)

        }
    }

    private fun loadContent() {
        val list = mutableListOf<YanwenziModel>()
        MoodTagList.getMoodTags().forEach { typeName ->
            val bean = YanwenziModel()
            bean.title = typeName
            bean.content = CopywriterDb.queryTextsByType(typeName)
            list.add(bean)
        }
        mcontentadapter.setList(list)
    }

    // 记录RecyclerView当前位置
    private var currentPosition = 0
    // 记录RecyclerView的滑动状态
    private var clickScrolling = false

}
