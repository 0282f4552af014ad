/*
 * Runs a home screen with two tabs: a font list loaded by category from remote storage, and a
 * paged list of copywriter texts read from a local database. The "全部" font entry starts with the
 * first real category, and each load-more appends the next category into that same cached list.
 * Tapping a font previews it if the file is on disk, or downloads it with a progress dialog. The
 * download icon goes through onAdReset, directly or via the ad flow, which asks for storage
 * permission before downloading. selectedPosition links clicks, onAdReset and downloadFont, and
 * lazyLoad must run first because it creates both lateinit adapters.
 */
package com.bz.ziti.diy.fragment

import app.ads.BaseAdFragment
import android.Manifest
import android.app.Dialog
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bz.ziti.diy.App
import com.bz.ziti.diy.activity.CopywritersSearchActivity
import com.bz.ziti.diy.activity.FontPreviewActivity
import com.bz.ziti.diy.adapter.FontsAdapter
import com.bz.ziti.diy.adapter.LgAdapter
import com.bz.ziti.diy.util.CopywriterDb
import com.bz.ziti.diy.util.oss.FileDownloadListener
import com.bz.ziti.diy.util.oss.OssClient
import com.bz.ziti.diy.util.oss.OssFile
import com.mobile.selfdom.reight.R
import kotlinx.android.synthetic.main.dialog_download_font_progress.*
import kotlinx.android.synthetic.main.fragment_home.*
import org.jetbrains.anko.startActivity
import permission.PermissionRequester
import java.io.File

class HomeFragment : BaseAdFragment() {
    /**
     * Starts at 1 because the initial "全部" load already fetched fontTypes[1], so the first
     * load-more reads index 2.
     */
    private var lastLoadedTypeIndex = 1
    private var copywriterPage = 0
    private val fontTypes = arrayListOf(
        "全部",
        "黑体",
        "宋体",
        "仿宋",
        "楷体",
        "圆体",
        "书法体",
        "标题体",
        "艺术体",
        "像素风",
        "拼音字体"
    )
    /**
     * Keyed by category name; the "全部" entry is the growing list that load-more appends to and
     * hands to the adapter.
     */
    private val fontCache = HashMap<String, MutableList<OssFile>>()
    private val copywriters = ArrayList<String>()
    private lateinit var copywriterAdapter: LgAdapter
    private lateinit var fontAdapter: FontsAdapter
    /**
     * -1 means no item is chosen; set by item clicks, read by downloadFont and onAdReset, and
     * reset once a download ends.
     */
    private var selectedPosition = -1

    override fun getLayoutId(): Int = R.layout.fragment_home


    /**
     * Downloads the file of the item at selectedPosition, so that position must be valid. UI work
     * is posted to the UI thread and is skipped once the fragment has no activity.
     */
    private fun downloadFont() {
        val progressDialog = Dialog(mContext, R.style.CustomDialog)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setContentView(R.layout.dialog_download_font_progress)
        progressDialog.show()
        OssClient.getInstance().downloadFile(
            fontAdapter.getItem(selectedPosition).fileId,
            object : FileDownloadListener<File> {
                override fun onProgress(bytesRead: Long, totalBytes: Long) {
                    super.onProgress(bytesRead, totalBytes)
                    activity?.runOnUiThread {
                        val progressBar = progressDialog.pb_download
                        // For example, 512 of 1024 bytes gives 0.5 * 100 - 1 = 49, and a full
                        // download shows 99 until onComplete dismisses the dialog.
                        progressBar.progress =
                            (bytesRead.toFloat() / totalBytes * 100 - 1).toInt()
                    }
                }

                override fun onComplete(file: File?) {
                    activity?.runOnUiThread {
                        progressDialog.dismiss()
                        if (file != null) {
                            showInfoTip(tv1, "下载成功")
                            fontAdapter.notifyItemChanged(selectedPosition)
                        } else {
                            showInfoTip(tv1, "下载失败，请检查网络是否异常")
                        }
                        // Clearing this makes onAdReset's -1 guard ignore later ad resets until
                        // another item is picked.
                        selectedPosition = -1
                    }
                }
            })
    }

    /**
     * An empty cached list is treated like a missing one, so a failed or empty fetch is retried on
     * the next call.
     */
    private fun loadFonts(type: String) {
        val cached = fontCache[type]
        if (cached == null || cached.isEmpty()) {
            loading_view.showLoading()
            fontAdapter.setList(ArrayList())
            // "全部" has no storage folder of its own, so it is seeded from the "黑体" folder.
            val fetchType = if ("全部" == type) "黑体" else type
            fetchFonts(fetchType) { newList ->
                if (newList == null || newList.isEmpty()) {
                    loading_view.showTip("网络异常，加载失败")
                } else {
                    loading_view.hide()
                    fontCache[type] = newList
                    if (type != fetchType) {
                        // A copy is stored so that load-more appending to the "全部" list does not
                        // also grow the "黑体" entry.
                        fontCache[fetchType] = ArrayList(newList)
                    }
                    fontAdapter.setList(newList)
                }
            }
        } else {
            fontAdapter.setList(cached)
        }
    }

    private fun fetchFonts(type: String, callback: (MutableList<OssFile>?) -> Unit) {
        // Lists the folder "字体/<type>". The callback is dropped if the fragment is no longer
        // attached, leaving any loading view as it was.
        OssClient.getInstance().listFiles("字体/$type") { files ->
            activity?.runOnUiThread { callback(files) }
        }
    }

    private fun loadMoreFonts() {
        // The index is advanced before it is read, so a failed fetch still moves on and that
        // category is skipped.
        val typeName = fontTypes[++lastLoadedTypeIndex]
        val cached = fontCache[typeName]
        if (cached == null || cached.isEmpty()) {
            fetchFonts(typeName) { newList ->
                if (newList != null && newList.isNotEmpty()) {
                    fontCache[typeName] = newList
                    // Appends to the "全部" list. If that entry was never filled because the first
                    // load failed, nothing is appended and setList receives null.
                    fontCache[fontTypes[0]]?.addAll(newList)
                }
                // Runs even when the fetch failed so that the load-more indicator always stops.
                fontAdapter.setList(fontCache[fontTypes[0]])
                fontAdapter.loadMoreModule.loadMoreComplete()
            }
        } else {
            fontCache[fontTypes[0]]?.addAll(cached)
            fontAdapter.setList(fontCache[fontTypes[0]])
            fontAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun loadMoreCopywriters() {
        // Pages hold 50 items and the counter is incremented after the query, so the first call
        // asks for page 0. The listener below stops paging once copywriterPage reaches 10.
        val list = CopywriterDb.queryCopywriters(50, copywriterPage++)
        Log.i("HomeFragment", "loadMoreCopywriters: ${list.size}")
        // The same list object is appended to and passed to the adapter each time.
        copywriters.addAll(list)
        copywriterAdapter.setList(copywriters)
    }

    /**
     * Wires both tabs, builds the font and copywriter adapters, and starts the first font load and
     * the first copywriter page.
     */
    override fun lazyLoad() {
        tv1.setOnClickListener {
            tv1.setTextColor(Color.parseColor("#FFFB6085"))
            tv2.setTextColor(Color.parseColor("#838383"))
            sel1.setVisibility(View.VISIBLE)
            sel2.setVisibility(View.GONE)
            fonts.setVisibility(View.VISIBLE)
            lg.setVisibility(View.GONE)
        }
        tv2.setOnClickListener {
            tv2.setTextColor(Color.parseColor("#FFFB6085"))
            tv1.setTextColor(Color.parseColor("#838383"))
            sel2.setVisibility(View.VISIBLE)
            sel1.setVisibility(View.GONE)
            lg.setVisibility(View.VISIBLE)
            fonts.setVisibility(View.GONE)
            // A tap loads the first page only while the list is empty; later pages come from
            // scrolling.
            if (copywriters.isEmpty()) {
                loadMoreCopywriters()
            }
        }
        ed_search.setOnClickListener {
            requireActivity().startActivity<CopywritersSearchActivity>()
        }
        // 创建资源数据的 adapter
        fontAdapter = FontsAdapter().apply {
            addChildClickViewIds(R.id.iv_item3)
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.iv_item3) {
                    selectedPosition = position
                    // Positions 0 to 2 go straight to onAdReset, and later positions call
                    // startAdFlow instead.
                    if (position < 3) {
                        onAdReset()
                    } else {
                        startAdFlow()
                    }
                }
            }
            // 列表点击事件
            setOnItemClickListener { _, _, position ->
                selectedPosition = position
                val ossFile = fontAdapter.getItem(selectedPosition)
                val file =
                    File(App.getInstance().downloadPath + "/" + ossFile.fileName)
                // The file is looked up as downloadPath/fileName. A missing file is downloaded
                // right away, without the permission step used by the download icon.
                if (file.exists()) {
                    mActivity.startActivity(
                        FontPreviewActivity.IntentFactory.newOssFileIntent(
                            mContext, ossFile
                        )
                    )
                } else {
                    downloadFont()
                }
            }
        }
        // 设置列表的布局管理器
        fonts.layoutManager = LinearLayoutManager(mContext)
        (fonts.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // 列表设置 adapter
        fonts.adapter = fontAdapter
        fontAdapter.loadMoreModule.setOnLoadMoreListener {
            if (lastLoadedTypeIndex >= fontTypes.size - 1) {
                fontAdapter.loadMoreModule.loadMoreEnd()
            } else {
                loadMoreFonts()
            }
        }
        // Loads the "全部" tab, which fetches "黑体" and caches it under both keys.
        loadFonts(fontTypes[0])
        copywriterAdapter = LgAdapter()
        lg.layoutManager = LinearLayoutManager(mActivity)
        lg.adapter = copywriterAdapter
        copywriterAdapter.setList(copywriters)
        copywriterAdapter.loadMoreModule.setOnLoadMoreListener {
            // With 50 items per page, this caps the list at 10 × 50 = 500 entries.
            if (copywriterPage >= 10) {
                copywriterAdapter.loadMoreModule.loadMoreEnd()
            } else {
                loadMoreCopywriters()
            }
        }
        copywriterAdapter.setOnItemClickListener { _, _, position ->
            App.getInstance().copyToClipboard(copywriterAdapter.getItem(position))
        }
        // Page 0 is loaded here, so copywriterPage becomes 1 and the tab tap's empty check usually
        // finds items already present.
        loadMoreCopywriters()
    }

    /**
     * Returns at once when no item is selected. Otherwise, on tv1's message queue, it asks for
     * MANAGE_EXTERNAL_STORAGE first through the fragment and then through the activity. After both
     * grants it downloads the selected font, or shows a tip if the file already exists.
     */
    override fun onAdReset() {
        super.onAdReset()
        if (selectedPosition == -1) {
            return
        }
        tv1.post {
            PermissionRequester.requestFromFragment(
                this,
                "用于下载字体至本地。",
                object : PermissionRequester.PermissionCallback {
                    override fun onGranted() {
                        PermissionRequester.requestFromActivity(
                            mActivity,
                            "用于下载字体至本地。",
                            object : PermissionRequester.PermissionCallback {
                                override fun onGranted() {
                                    // Reads selectedPosition when the grant arrives, not when the
                                    // request started, so a later click in between changes which
                                    // font is used.
                                    val ossFile = fontAdapter.getItem(selectedPosition)
                                    val file =
                                        File(App.getInstance().downloadPath + "/" + ossFile.fileName)
                                    if (file.exists()) {
                                        showInfoTip(tv1, "字体已下载")
                                    } else {
                                        downloadFont()
                                    }
                                }
                            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE
                        )
                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        }
    }

}
