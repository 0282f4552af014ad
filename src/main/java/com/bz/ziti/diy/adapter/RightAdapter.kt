/*
 * Renders each YanwenziModel as a titled section that holds a three-column grid of its content
 * strings. Tapping a string copies it to the clipboard through App.
 */
package com.bz.ziti.diy.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bz.ziti.diy.App
import com.bz.ziti.diy.model.YanwenziModel
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.selfdom.reight.R

class RightAdapter : BaseCheckPositionAdapter<YanwenziModel, BaseViewHolder>(R.layout.item_right) {
    /**
     * 处理内容项点击
     */
    private fun onContentItemClick(ywzAdapter: YwzAdapter, position: Int) {
        App.getInstance().copyToClipboard(ywzAdapter.getItem(position))
    }

    override fun convert(helper: BaseViewHolder, item: YanwenziModel) {
        helper.setText(R.id.title, item.title)


        val emoticonGrid = helper.getView<RecyclerView>(R.id.rcywz)

        // A new layout manager, YwzAdapter and click listener are created on every bind, so a
        // recycled row never keeps the previous section's grid.
        emoticonGrid.layoutManager = GridLayoutManager(context, 3)
        val ywzAdapter = YwzAdapter()
        emoticonGrid.adapter = ywzAdapter

        ywzAdapter.setNewInstance(item.content)

        ywzAdapter.setOnItemClickListener { _, _, position ->
            onContentItemClick(ywzAdapter, position)
        }
    }
}
