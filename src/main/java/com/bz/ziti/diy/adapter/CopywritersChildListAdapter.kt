/*
 * Binds each CollectModel to a row by putting its content into tvTitle; the position-check
 * behaviour comes from BaseCheckPositionAdapter.
 */
package com.bz.ziti.diy.adapter

import com.bz.ziti.diy.model.CollectModel
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.selfdom.reight.R

class CopywritersChildListAdapter : BaseCheckPositionAdapter<CollectModel, BaseViewHolder>(R.layout.item_copywriters_child_list) {

    override fun convert(helper: BaseViewHolder, item: CollectModel) {
        helper.setText(R.id.tvTitle, item.content)
    }
}
