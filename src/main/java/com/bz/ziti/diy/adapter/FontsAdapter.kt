/*
 * Lists OssFile entries with load-more support. Each row shows the font's bundled asset icon and
 * base name, plus a download button whose state depends on whether a file of that name is already
 * in the app's download directory.
 */
package com.bz.ziti.diy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.bz.ziti.diy.App
import com.bz.ziti.diy.util.oss.OssFile
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.selfdom.reight.R
import java.io.File
import com.chad.library.adapter.base.module.LoadMoreModule

class FontsAdapter : BaseQuickAdapter<OssFile, BaseViewHolder>(R.layout.item_fonts), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: OssFile) {
        // The local copy is matched by file name only, so any existing file with that name counts
        // as downloaded.
        val file = File(App.getInstance().getDownloadPath() + "/" + item.fileName)
        val fontName = item.fileName.substring(0, item.fileName.indexOf("."))
        Glide.with(context).load("file:///android_asset/fontIcons/$fontName.png")
                .placeholder(R.mipmap.tab1_itembg)
                .error(R.mipmap.tab1_itembg).override(Target.SIZE_ORIGINAL).into(helper.getView<ImageView>(R.id.iv_item1))


        helper.setText(R.id.tv_item, fontName)

        val downloadButton = helper.getView<ImageView>(R.id.iv_item3)
        // An existing file disables the button and shows the selected icon, which stops taps from
        // starting that font's download again.
        downloadButton.isEnabled = !file.exists()

        downloadButton.setImageResource(if (file.exists()) R.mipmap.tab1_downloadsel else R.mipmap.tab1_downloadnor)
    }
}
