/*
 * Lists downloaded font files and lets the user preview, install or delete them. lazyLoad builds
 * the adapter and loads the list only once the all-files storage permission is granted. The
 * permission is asked for through the loading view's button or rechecked in
 * onSystemPermissionBack. loadFontFiles scans the download folder on a worker thread and keeps
 * files whose base name has a matching png under the fontIcons assets. selectedPosition carries
 * the tapped row from a click to the preview result, install or delete, and is set back to -1 once
 * used.
 */
package com.bz.ziti.diy.fragment

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseFragment
import com.bz.ziti.diy.App
import com.mobile.selfdom.reight.R
import com.bz.ziti.diy.activity.ApplyHelpActivity
import com.bz.ziti.diy.activity.FontPreviewActivity
import com.bz.ziti.diy.adapter.DownloadAdapter
import com.bz.ziti.diy.loginAndVip.ui.ThemeUtils
import com.doris.media.picker.widget.LoadingView
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.jetbrains.anko.support.v4.startActivity
import permission.PermissionRequester
import java.io.File
import kotlin.concurrent.thread

class Tab2Fragment : BaseFragment() {


    override fun getLayoutId(): Int {
        return R.layout.fragment_tab2
    }

    /**
     * -1 means no row is chosen, and the result callback checks the range before removing because
     * the list can change while the preview is open.
     */
    private var selectedPosition = -1
    private lateinit var mAdapter: DownloadAdapter

    // Registered when the fragment is made: a launcher registered later, in lazyLoad, is refused.
    private val turnPreview = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only an OK result from the preview removes the row the preview was opened for.
        if (it.resultCode == Activity.RESULT_OK && selectedPosition>=0&&selectedPosition< mAdapter.itemCount){
            mAdapter.removeAt(selectedPosition)
            selectedPosition=-1
        }

    }

    override fun lazyLoad() {
        requireView().findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("字体")

        mAdapter = DownloadAdapter().apply {
            // Each icon in a row maps to one action by view id, and the position is stored first
            // so the action and its later callback read the same row.
            addChildClickViewIds(R.id.iv_item2,R.id.iv_item3,R.id.iv_item4)
            setOnItemChildClickListener { _, view, position ->
                selectedPosition = position
                when(view.id){
                    R.id.iv_item2->{
                        turnPreview.launch(FontPreviewActivity.IntentFactory.newPathIntent(mContext, getItem(selectedPosition).absolutePath))
                    }
                    R.id.iv_item3->{
                        installFont()
                    }
                    R.id.iv_item4->{
                        showDeleteConfirm(getItem(selectedPosition))
                    }
                }
            }

            // This layout shows until the first scan ends, when loadFontFiles swaps in a plain
            // text empty view.
            setEmptyView(R.layout.empty)
            setOnItemClickListener { _, _, position ->
                selectedPosition = position
                turnPreview.launch(FontPreviewActivity.IntentFactory.newPathIntent(mContext, getItem(selectedPosition).absolutePath))
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_download).layoutManager =
            LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.recycler_download).adapter = mAdapter

        if (XXPermissions.isGranted(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            requireView().findViewById<QMUITopBarLayout>(R.id.topBar).post { loadFontFiles() }
        } else {
            // Without the permission no scan runs, and the list stays unfilled until access is
            // granted.
            requireView().findViewById<LoadingView>(R.id.loading_view).showNoPermission()
        }
        // The button asks first, and only a grant reported through PermissionRequester starts the
        // scan.
        requireView().findViewById<LoadingView>(R.id.loading_view).setBtnClickListener {

            QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage("申请存储权限，保存文件？")
                .addAction("取消") { dialog, _ -> dialog.dismiss() }
                .addAction("确定") { dialog, _ ->
                    dialog.dismiss()
                    PermissionRequester.requestFromFragment(
                        this,
                        "用于下载表情至本地。",
                        object : PermissionRequester.PermissionCallback {
                            override fun onGranted() {
                                loadFontFiles()
                            }
                        },
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    )
                }
                .show()
        }
    }

    /**
     * Runs when the user comes back from the system permission screen. If access is now granted,
     * the loading state is shown again and the scan is rerun.
     */
    override fun onSystemPermissionBack() {
        super.onSystemPermissionBack()
        if (XXPermissions.isGranted(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            requireView().findViewById<QMUITopBarLayout>(R.id.topBar).post {
                requireView().findViewById<LoadingView>(R.id.loading_view).showLoading()
                loadFontFiles()
            }
        }
    }


    private fun loadFontFiles() {
        thread { // IO 操作
            val fontFiles = mutableListOf<File>() // 使用 MutableList 以便添加元素
            val assetFonts = mutableListOf<String>()
            // A null listing leaves assetFonts empty, so no file matches and the empty view shows.
            resources.assets.list("fontIcons")?.let {

                assetFonts.addAll(it)

            }
            // listFiles gives null when the folder is missing or unreadable, which also ends in an
            // empty list.
            File(App.getInstance().downloadPath).listFiles()?.let { files ->
                files.forEach {
                    if (it.name.contains(".")){
                        // The base name runs to the first dot, so demo.v2.ttf gives demo and is
                        // kept only if demo.png is in the assets. Names without a dot are skipped.
                        val fontName = it.name.substring(0,it.name.indexOf("."))
                        if (assetFonts.contains(fontName+".png")){
                            fontFiles.add(it)
                        }
                    }
                }
            }

            // The list is built on a worker thread, so view and adapter updates are posted back to
            // the main thread, unless the page has left its screen by then.
            activity?.runOnUiThread { // 主线程 UI 操作
                requireView().findViewById<LoadingView>(R.id.loading_view).hide()
                mAdapter.setList(fontFiles)
                // Replaces the layout's empty view with a centred grey message for when no font
                // matched.
                mAdapter.setEmptyView(createEmptyView())
            }
        }
    }


    private fun createEmptyView() = TextView(mContext).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        text = "暂无下载字体"
        textSize = 20f
        setTextColor(Color.GRAY)
        gravity = android.view.Gravity.CENTER
        paint.isFakeBoldText = true
    }

    private fun showDeleteConfirm(file: File) {
        QMUIDialog.MessageDialogBuilder(mContext)
            .setMessage("确定删除此字体吗？")
            .addAction("取消") { dialog, _ -> dialog.dismiss() }
            .addAction("确定") { dialog, _ ->
                dialog.dismiss()
                // The files are deleted first, and the row is then removed by its File value
                // rather than by position.
                ThemeUtils.deleteFontFiles(file, true)
                showInfoTip(requireView().findViewById<QMUITopBarLayout>(R.id.topBar), "删除成功")
                mAdapter.remove(file)
            }.show()
    }

    private fun installFont() {
        showLoading("正在安装到主题")
        // The result is handled through runOnUiThread and is skipped when the fragment no longer
        // has an activity. Success opens the help screen for applying the font.
        ThemeUtils.installFont(mAdapter.getItem(selectedPosition)) { success ->

            activity?.runOnUiThread {
                dismissLoading()
                if (success) {
                    // 安装成功

                    startActivity<ApplyHelpActivity>()
                } else {
                    showErrorTip(requireView().findViewById<QMUITopBarLayout>(R.id.topBar), "安装到主题失败")
                }
            }
        }
        // Reset as soon as the install starts, not in the callback, since the item has already
        // been read.
        selectedPosition = -1
    }

}
