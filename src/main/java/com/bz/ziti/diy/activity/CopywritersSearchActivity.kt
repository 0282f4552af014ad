/*
 * Searches stored copywriting texts by keyword and keeps past keywords as tappable history tags.
 * On start, saved SearchModel rows are read in id-descending order into the float layout. Pressing
 * enter or tapping a tag runs startSearch, which resets page to 0 and calls loadData, then
 * saveKeyword. loadData queries CopywriterDb on a worker thread and either replaces the list or
 * appends to it, and a bottom pull in QMUIPullLayout asks for the next page. The fields keyword
 * and page link these paths and are only changed on the UI thread.
 */
package com.bz.ziti.diy.activity

import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bz.ziti.diy.adapter.CopywritersChildListAdapter
import app.ads.BaseAdActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.bz.ziti.diy.App
import com.mobile.selfdom.reight.R
import com.bz.ziti.diy.model.CollectModel
import com.bz.ziti.diy.model.SearchModel
import com.bz.ziti.diy.util.CopywriterDb
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUIFloatLayout
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout
import kotlin.concurrent.thread
import org.litepal.LitePal

/**
 * 文案搜索界面
 */
class CopywritersSearchActivity : BaseAdActivity() {

    /**
     * 适配器
     */
    private lateinit var mAdapter: CopywritersChildListAdapter

    /**
     * 当前页码
     */
    private var page = 0

    /**
     * 关键字标记到标签的  左右padding,单位px
     */
    private var paddingH = 15

    /**
     * 关键字标记到标签的  上下padding,单位px
     */
    private var paddingV = 5

    /**
     * 标签间距.单位px
     */
    private var spacing = 1

    /**
     * 关键字
     */
    private var keyword = ""

    /**
     * 初始化界面
     */
    override fun init() {
        //限定单位
        paddingH = QMUIDisplayHelper.dp2px(context, paddingH)
        // Like paddingH above, these dp counts are converted in place, so the fields hold pixels
        // from here on. The history tags built just below rely on this.
        paddingV = QMUIDisplayHelper.dp2px(context, paddingV)
        spacing = QMUIDisplayHelper.dp2px(context, spacing)

        // Limits the history area to four lines of tags.
        findViewById<QMUIFloatLayout>(R.id.qfl_search).setMaxLines(4)
        //搜索历史
        val listKeyword = LitePal.order("id desc").find(SearchModel::class.java)

        // Tags are appended in query order, so the highest id comes first. Passing false leaves
        // the clear icon's visibility to be set further down.
        listKeyword.forEach {
            addKeywordTag(it.content, false)
        }
        // Only the ENTER key's ACTION_UP is handled and consumed. Every other event, including
        // ENTER down, returns false and goes on to the EditText.
        findViewById<EditText>(R.id.et_search).setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                keyword = findViewById<EditText>(R.id.et_search).text.toString()
                // An empty box only shows a toast, but keyword has already been set to the empty
                // text, so bottom pulls load nothing until a new search.
                if (keyword.isEmpty()) {
                    Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show()
                } else {
                    startSearch()
                }
                true
            } else {
                false
            }
        }
        findViewById<QMUIAlphaTextView>(R.id.qtv_cancel).setOnClickListener {
            finish()
        }
        mAdapter = CopywritersChildListAdapter()
        // Tapping a result copies its content to the clipboard through the App instance.
        mAdapter.setOnItemClickListener { _, _, position ->
            val collectModel: CollectModel = mAdapter.getItem(position)
            App.getInstance().copyToClipboard(collectModel.content)
        }
        findViewById<RecyclerView>(R.id.recycler_copywriters).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_copywriters).adapter = mAdapter
        findViewById<QMUIPullLayout>(R.id.pull_layout).setActionListener {
            // A pull at the bottom edge loads the next page; with no keyword, or for any other
            // edge, the pull is just finished on the next frame.
            if (it.pullEdge == QMUIPullLayout.PULL_EDGE_BOTTOM) {
                if (keyword.isEmpty()) {
                    findViewById<QMUIPullLayout>(R.id.pull_layout).post {
                        findViewById<QMUIPullLayout>(R.id.pull_layout).finishActionRun(it)
                    }
                } else {
                    // After 500 ms, loadData starts the background query and the pull is finished
                    // at once, before the new page arrives.
                    findViewById<QMUIPullLayout>(R.id.pull_layout).postDelayed({
                        loadData()
                        findViewById<QMUIPullLayout>(R.id.pull_layout).finishActionRun(it)

                    }, 500)
                }
            } else {
                findViewById<QMUIPullLayout>(R.id.pull_layout).post {
                    findViewById<QMUIPullLayout>(R.id.pull_layout).finishActionRun(it)
                }

            }
        }
        // The icon shows only if history existed at start; addKeywordTag with atFront true makes
        // it visible again later.
        findViewById<ImageView>(R.id.tvClear).visibility = if (listKeyword.isEmpty()) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.tvClear).setOnClickListener {
            findViewById<QMUIFloatLayout>(R.id.qfl_search).removeAllViews()
            listKeyword.clear()
            // With no condition, every stored keyword row is deleted.
            LitePal.deleteAll(SearchModel::class.java)
            findViewById<ImageView>(R.id.tvClear).visibility = View.GONE
        }
    }

    /**
     * 添加标签
     */
    private fun addKeywordTag(text: String, atFront: Boolean) {
        val btn = QMUIAlphaTextView(context)
        btn.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        btn.text = text
        btn.textSize = 12f
        btn.setTextColor(Color.BLACK)
        btn.includeFontPadding = false
        // Uses the pixel values converted in init.
        btn.setPadding(paddingH, paddingV, paddingH, paddingV)
        btn.setBackgroundResource(R.drawable.bg_search_lab)
        btn.setOnClickListener {
            // The tag is removed, the box gets its text with the cursor at the end, and a search
            // starts. saveKeyword then adds the tag again at the front, so it moves rather than
            // vanishes.
            findViewById<QMUIFloatLayout>(R.id.qfl_search).removeView(btn)
            findViewById<EditText>(R.id.et_search).setText(text)
            findViewById<EditText>(R.id.et_search).setSelection(text.length)
            keyword = text
            startSearch()

        }
        btn.setOnLongClickListener {
            QMUIDialog.MessageDialogBuilder(context)
                .setMessage("是否要删除此条搜索记录？")
                .addAction("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                .addAction("确认") { dialog, _ ->
                    dialog.dismiss()
                    findViewById<QMUIFloatLayout>(R.id.qfl_search).removeView(btn)
                    // Deletes every stored row with exactly this content.
                    LitePal.deleteAll(SearchModel::class.java, "content=?", text)
                }
                .show()
            // Returning true consumes the long press, so the tag's click (search) does not follow.
            true
        }
        // Tags for new searches go to index 0 and show the clear icon, while history loaded in
        // init is appended.
        if (atFront) {
            findViewById<QMUIFloatLayout>(R.id.qfl_search).addView(btn, 0)
            findViewById<ImageView>(R.id.tvClear).visibility = View.VISIBLE
        } else {
            findViewById<QMUIFloatLayout>(R.id.qfl_search).addView(btn)
        }


    }

    /**
     * 点击搜索
     */
    private fun startSearch() {
        // The loading message cannot be cancelled by the user. loadData dismisses it when a page 0
        // result is applied.
        QMUIKeyboardHelper.hideKeyboard(findViewById<EditText>(R.id.et_search))
        showNonCancelableLoadingMessage("正在搜索")
        // Resetting page to 0 makes loadData replace the list instead of appending.
        page = 0
        loadData()
        // saveKeyword runs on the UI thread right after the query thread starts, while the search
        // goes on in the background.
        saveKeyword()
    }

    /**
     * 数据加载
     */
    private fun loadData() {
        if (keyword.isEmpty()) {
            return
        }
        // The query runs off the main thread; page is raised on the UI thread only after the
        // result is applied, so the next pull asks for the following page. A result that a newer
        // search or page has overtaken is dropped.
        val loadPage = page
        val loadKeyword = keyword
        thread {
            // Keyword and page were copied before the thread started, so later changes to the
            // fields do not alter this query.
            val data = CopywriterDb.searchCopywriters(loadKeyword, loadPage)
            runOnUiThread {
                if (loadPage != page || loadKeyword != keyword) return@runOnUiThread
                // For example, after startSearch the page 0 result sets the list, scrolls to the
                // top and makes page 1. The next bottom pull then queries page 1, appends its rows
                // and makes page 2.
                if (page == 0) {
                    dismissLoading()
                    mAdapter.setList(data)
                    findViewById<RecyclerView>(R.id.recycler_copywriters).smoothScrollToPosition(0)
                } else {
                    mAdapter.addData(data)
                }
                page++
            }
        }

    }

    /**
     * 保存搜索文字，关键字
     */
    private fun saveKeyword() {
        // Any older row with the same text is deleted before saving, so each keyword is stored
        // once with the newest id; its tag goes too, as the new one is added at the front.
        LitePal.deleteAll(SearchModel::class.java, "content=?", keyword)
        val tags = findViewById<QMUIFloatLayout>(R.id.qfl_search)
        // The loop walks backwards, so removeViewAt does not shift the indices still to be
        // checked. Each child is cast to TextView, as the tags added by addKeywordTag are
        // QMUIAlphaTextView.
        for (i in tags.childCount - 1 downTo 0) {
            if ((tags.getChildAt(i) as TextView).text.toString() == keyword) tags.removeViewAt(i)
        }
        val searchModel = SearchModel()
        searchModel.content = keyword
        // A new row is saved and its tag goes to the front, matching the newest-first order that
        // init shows.
        searchModel.save()
        addKeywordTag(keyword, true)
    }

    /**
     * 布局
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_copywriters_search
    }
}
