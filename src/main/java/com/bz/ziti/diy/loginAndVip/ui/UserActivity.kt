/*
 * Draws the current UserManager user into three TextViews and keeps them current. init wires the
 * back button, the VIP row (opens VipActivity) and the logout row, then calls showUser once.
 * onUserEvent calls showUser again for each UserEvent.
 */
package com.bz.ziti.diy.loginAndVip.ui

import android.view.View
import android.widget.TextView
import app.common.BaseActivity
import app.login.UserManager
import com.bz.ziti.diy.loginAndVip.model.UserEvent
import com.mobile.selfdom.reight.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import ext.singleClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/** The signed-in account: name, id, VIP state; opens the VIP page and logs out. */
class UserActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.login_activity_user

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).apply {
            setTitle("个人中心")
            addLeftBackImageButton().setOnClickListener { finish() }
        }
        findViewById<View>(R.id.user_vip).singleClick { startActivity<VipActivity>() }
        findViewById<View>(R.id.user_logout).singleClick {
            // Logout hands null to UserManager.updateUser and closes the screen at once, without
            // waiting for any UserEvent.
            UserManager.getInstance().updateUser(null)
            finish()
        }
        showUser()
    }

    private fun showUser() {
        val users = UserManager.getInstance()
        // With no logged-in user there is nothing to show, so the screen closes; this also covers
        // a UserEvent that arrives after logout.
        if (!users.isLoggedIn()) {
            finish()
            return
        }
        val user = users.getUser()
        // Login type "1" shows the username; any other type, null included, shows the nickname.
        findViewById<TextView>(R.id.user_name).text =
            if ("1" == user.getLoginType()) user.getUsername() else user.getNickName()
        findViewById<TextView>(R.id.user_id).text = "ID：" + users.getUserId()
        findViewById<TextView>(R.id.user_vip_state).text = if (users.isVip()) "VIP会员" else "普通用户"
    }

    /**
     * EventBus calls this on the main thread, so the TextViews can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: UserEvent) {
        showUser()
    }
}
