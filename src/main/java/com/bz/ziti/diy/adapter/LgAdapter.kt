package com.bz.ziti.diy.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.selfdom.reight.R
import module.AdapterModule

/**
 * Only the name text is bound; selection is kept by the base class.
 */
class LgAdapter : BaseCheckPositionAdapter<String, BaseViewHolder>(R.layout.item_lg), AdapterModule {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvname, item)
    }
}
