package com.bz.ziti.diy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list adapter that remembers one selected position (the first row at the start).
 */
abstract class BaseCheckPositionAdapter<T, VH : BaseViewHolder>(layoutResId: Int) : BaseQuickAdapter<T, VH>(layoutResId) {
    var selectedPosition = 0

    fun selectPosition(position: Int) {
        selectedPosition = position
        // Redraws every row so that both the old and the new selection update. Any position is
        // kept as given.
        notifyDataSetChanged()
    }
}
