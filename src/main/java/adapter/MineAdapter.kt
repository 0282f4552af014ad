/*
 * Binds each menu row from an icon resource id, which is both the row's image and the key that
 * picks its title. The online-service row also shows a badge with the unread count.
 * updateUnreadCount stores the count and redraws only that row, and convert reads the stored count
 * when the row is drawn again.
 */
package adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.selfdom.reight.R

/** Rows of the Mine menu, one per icon; the online-service row shows the unread message count. */
class MineAdapter(data: MutableList<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_mine_menu, data) {

    private var unreadCount = 0

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setImageResource(R.id.iv_menu_icon, item)
        holder.setText(R.id.tv_menu_title, titleOf(item))
        val unread = holder.getView<TextView>(R.id.tv_menu_unread)
        // Rows are recycled, so the badge is hidden in every other case, including a count of 0 or
        // below on the online-service row.
        if (item == R.mipmap.icon_set_online_server && unreadCount > 0) {
            unread.text = unreadCount.toString()
            unread.visibility = View.VISIBLE
        } else {
            unread.visibility = View.GONE
        }
    }

    /** Shows [count] unread customer-service messages. */
    fun updateUnreadCount(count: Int) {
        // An unchanged count skips the redraw.
        if (count == unreadCount) return
        unreadCount = count
        // indexOf gives -1 when the menu has no online-service icon; the count is then kept, but
        // no row is redrawn.
        val index = data.indexOf(R.mipmap.icon_set_online_server)
        if (index >= 0) notifyItemChanged(index)
    }

    /**
     * Any icon not listed here gets the last title.
     */
    private fun titleOf(icon: Int): String = when (icon) {
        R.mipmap.login_mine_personal -> "个人中心"
        R.mipmap.icon_set_about_us -> "关于我们"
        R.mipmap.icon_set_online_server -> "在线客服"
        R.mipmap.icon_set_privacy_policy -> "隐私政策"
        R.mipmap.icon_set_user_agreement -> "用户协议"
        else -> "个性化推荐"
    }
}
