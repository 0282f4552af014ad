/*
 * Puts one string into each item_ywz row's tvcontext; RightAdapter uses it for the emoticon grid
 * inside a section.
 */
package com.bz.ziti.diy.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.selfdom.reight.R

class YwzAdapter : BaseCheckPositionAdapter<String, BaseViewHolder>(R.layout.item_ywz) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvcontext, item)
    }
}
