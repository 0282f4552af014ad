/*
 * Shows one font file as a preview and lets the user install it into the theme, download it from
 * remote storage, or delete it. The screen opens from either a local path or an OssFile extra, and
 * the companion object builds both kinds of intent; an OssFile maps to a file named after it in
 * the app download folder. Both buttons set applyPending, then go through startAdFlow or
 * onAdReset, which asks for storage permission. FontDownloadPermissionListener.onGranted then
 * installs the font, reports it as already downloaded, or downloads it. applyPending carries the
 * user's choice across the dialog, permission and download callbacks.
 */
package com.bz.ziti.diy.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.widget.ProgressBar
import app.ads.BaseAdActivity
import com.bz.ziti.diy.App
import com.bz.ziti.diy.loginAndVip.ui.ThemeUtils
import com.bz.ziti.diy.util.oss.FileDownloadListener
import com.bz.ziti.diy.util.oss.OssClient
import com.bz.ziti.diy.util.oss.OssFile
import com.mobile.selfdom.reight.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.io.File
import kotlinx.android.synthetic.main.activity_font_preview.*
import org.jetbrains.anko.startActivity
import permission.PermissionRequester

/**
 * 字体预览
 */
class FontPreviewActivity : BaseAdActivity() {
    /**
     * The font being previewed, installed or deleted; for an OssFile entry it may not exist on
     * disk until downloadFont completes.
     */
    private lateinit var mFontFile: File
    /**
     * Set only when the screen is opened with an OssFile extra; its isInitialized checks tell the
     * remote case apart from the local path case.
     */
    private lateinit var mOssFile: OssFile
    private var fontName = ""
    /**
     * True means that once permission is granted (and any download finishes), the font is
     * installed into the theme; false means download only.
     */
    private var applyPending = true
    private var defaultActionFlag = true
    override fun getLayoutId(): Int = R.layout.activity_font_preview

    override fun init() {
        val path = intent.getStringExtra("Path") ?: ""
        // When both extras are present, the OssFile wins and Path is ignored.
        val ossFile = intent.getParcelableExtra<OssFile>("OssFile")
        if (ossFile != null) {
            this.mOssFile = ossFile
            this.mFontFile =
                File(App.getInstance().getDownloadPath() + "/" + ossFile.fileName)
        } else {
            // With neither a usable OssFile nor a path, there is nothing to preview, so the screen
            // closes before any view is touched.
            if (path.isEmpty()) {
                finish()
                return
            }
            this.mFontFile = File(path)
        }

        val fileName = mFontFile.name
        // lastIndexOf returns -1 when the name has no dot, so substring(0, -1) throws; the name must
        // contain a dot. For "Kai.ttf" the index is 3 and fontName becomes "Kai"; "Kai.v2.ttf" gives
        // "Kai.v2".
        val dotIndex = fileName.lastIndexOf(".")
        this.fontName = fileName.substring(0, dotIndex)

        topBar.setTitle(fontName)
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        qib_install.setOnClickListener { onInstallClick() }
        qib_download.setImageResource(R.mipmap.ic_font_preview_download)
        qib_download.setOnClickListener { onFontActionClick() }

        // createFromFile reads the file now, so an OssFile entry that is not yet on disk keeps the
        // default typeface.
        if (mFontFile.exists()) {
            val typeface = Typeface.createFromFile(mFontFile)
            iv_font_content.setTypeface(typeface)
        }
    }


    private fun onInstallClick() {
        // Marks this flow as install, so the permission callback installs a font already on disk,
        // or installs it after downloading.
        applyPending = true
        if (defaultActionFlag) {
            startAdFlow()
        } else {
            onAdReset()
        }
    }

    private fun onFontActionClick() {
        // The same button deletes a font that is on disk and downloads one that is not; the
        // download path clears applyPending so the font is only saved.
        if (mFontFile.exists()) {
            QMUIDialog.MessageDialogBuilder(context)
                .setMessage("确定删除此字体吗？")
                .addAction("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                .addAction("确定") { dialog, _ ->
                    confirmDelete(dialog)
                }
                .show()
        } else {
            applyPending = false
            if (defaultActionFlag) {
                startAdFlow()
            } else {
                onAdReset()
            }
        }
    }

    private fun confirmDelete(dialog: QMUIDialog) {
        dialog.dismiss()
        showInfoTip(topBar, "删除成功")
        ThemeUtils.deleteFontFiles(mFontFile, true)
        // A remote entry stays open with the download icon restored so it can be fetched again; a
        // local path entry reports RESULT_OK to the launching screen and closes.
        if (this::mOssFile.isInitialized) {
            qib_download.setImageResource(R.mipmap.ic_font_preview_download)
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun installFontToTheme() {
        // Cleared first so that a later download completion does not start a second install.
        applyPending = false
        showNonCancelableLoadingMessage("正在安装到主题")
        // The result is handed to runOnUiThread before touching the loading view or starting
        // ApplyHelpActivity.
        ThemeUtils.installFont(mFontFile) { isSuccess ->
            runOnUiThread {
                dismissLoading()
                if (isSuccess) {
                    startActivity<ApplyHelpActivity>()
                } else {
                    showErrorTip(topBar, "安装到主题失败")
                }
            }
        }
    }

    override fun onAdReset() {
        super.onAdReset()
        // Posting to topBar queues the permission dialog on the UI thread after the ad reset
        // returns.
        topBar.post {
            showStoragePermissionDialog()
        }
    }

    private fun showStoragePermissionDialog() {
        QMUIDialog.MessageDialogBuilder(context)
            .setMessage("申请存储权限，保存字体文件？")
            .addAction("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .addAction("确定") { dialog, _ ->
                requestStoragePermission(dialog)
            }
            .show()
    }

    class FontDownloadPermissionListener internal constructor(private val activity: FontPreviewActivity) :
        PermissionRequester.PermissionCallback {

        /**
         * Decision order: a file on disk is installed or reported as downloaded, depending on
         * applyPending; a missing file is downloaded only for an OssFile entry; otherwise an error
         * tip is shown.
         */
        override fun onGranted() {
            if (activity.mFontFile.exists()) {
                if (activity.applyPending) {
                    activity.installFontToTheme()
                } else {
                    activity.showInfoTip(activity.topBar, "字体已下载")
                }
            } else if (activity::mOssFile.isInitialized) {
                activity.downloadFont()
            } else {
                activity.showErrorTip(activity.topBar, "操作异常")
            }
        }
    }

    private fun requestStoragePermission(dialog: QMUIDialog) {
        dialog.dismiss()
        PermissionRequester.requestFromActivity(
            this,
            "用于下载字体至本地。",
            FontDownloadPermissionListener(this),
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )
    }

    private fun downloadFont() {
        // The dialog cannot be cancelled, so it stays up until onComplete dismisses it.
        val dialog = Dialog(context, R.style.CustomDialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.dialog_download_font_progress)
        dialog.show()

        OssClient.getInstance().downloadFile(mOssFile.fileId, object : FileDownloadListener<File?> {
            override fun onProgress(current: Long, total: Long) {
                super.onProgress(current, total)
                runOnUiThread {
                    // Example: 512 of 1024 bytes gives 50 − 1 = 49, so a finished download shows
                    // 99 rather than 100.
                    dialog.findViewById<ProgressBar>(R.id.pb_download)
                        .progress = (((current.toFloat()) / total * 100) - 1).toInt()
                }
            }

            override fun onComplete(file: File?) {
                runOnUiThread {
                    dialog.dismiss()
                    if (file != null) {
                        showInfoTip(topBar, "下载成功")
                        // A successful download goes straight on to install only when the user
                        // started from the install button.
                        if (applyPending) installFontToTheme()
                    } else {
                        showInfoTip(topBar, "下载失败，请检查网络是否异常")
                    }
                }
            }
        })
    }

    /**
     * The extra keys match those read in init: "Path" for a local file and "OssFile" for a remote
     * entry.
     */
    companion object IntentFactory {
        fun newPathIntent(context: Context?, fontPath: String) =
            Intent(context, FontPreviewActivity::class.java)
                .putExtra("Path", fontPath)

        fun newOssFileIntent(context: Context?, ossFile: OssFile) =
            Intent(context, FontPreviewActivity::class.java)
                .putExtra("OssFile", ossFile)
    }
}
