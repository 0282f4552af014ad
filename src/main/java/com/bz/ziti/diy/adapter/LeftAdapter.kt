/*
 * Renders the left list of tag titles: the row at selectedPosition gets white text and a visible
 * bg view, and every other row gets dark grey text.
 */
package com.bz.ziti.diy.adapter

import android.graphics.Color
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.selfdom.reight.R

class LeftAdapter : BaseCheckPositionAdapter<String, BaseViewHolder>(R.layout.item_type) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv1, item)
        // The position is found by looking the string up in the data, so with duplicate titles the
        // first match decides.
        if (getItemPosition(item) == selectedPosition) {
            helper.setTextColor(R.id.tv1, Color.WHITE)
            helper.setVisible(R.id.bg, true)
        } else {
            helper.setTextColor(R.id.tv1, Color.parseColor("#303030"))
            helper.setVisible(R.id.bg, false)

        }
    }
}
