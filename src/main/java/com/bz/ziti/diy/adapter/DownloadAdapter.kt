/*
 * Lists font files as rows, each showing an icon loaded from the app's bundled fontIcons assets
 * and the font's base name.
 */
package com.bz.ziti.diy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.selfdom.reight.R
import java.io.File

class DownloadAdapter : BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_download) {


    override fun convert(helper: BaseViewHolder, item: File) {
        // Each file name must contain a dot, and only the text before the first dot is kept, so
        // "Song.v2.ttf" gives "Song" for both the icon path and the label.
        val fontName = item.name.substring(0, item.name.indexOf("."))
        Glide.with(context).load("file:///android_asset/fontIcons/$fontName.png")
                .placeholder(R.mipmap.tab1_itembg)
                .error(R.mipmap.tab1_itembg).override(Target.SIZE_ORIGINAL).into(helper.getView<ImageView>(R.id.iv_item1))


        helper.setText(R.id.tv_item, fontName)
    }


}
