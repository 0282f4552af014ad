/*
 * Shows plain strings in item_lg rows through tvname, with load-more support from LoadMoreModule.
 */
package com.bz.ziti.diy.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.selfdom.reight.R
import com.chad.library.adapter.base.module.LoadMoreModule

class LgAdapter : BaseCheckPositionAdapter<String, BaseViewHolder>(R.layout.item_lg), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvname, item)
    }
}
