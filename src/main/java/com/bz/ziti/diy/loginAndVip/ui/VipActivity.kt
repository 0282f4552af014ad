/*
 * init wires the back button, the notice row (PrivacyActivity type 2) and the buy button, then
 * draws the VIP state from UserManager. buy sends a logged-out user to LoginIndexActivity.
 * Otherwise it starts BillingClient.pay for "vip_forever", passing the user id as text, and keeps
 * a loading message up until the callback runs. onUserEvent redraws the state for each UserEvent
 * on the main thread.
 */
package com.bz.ziti.diy.loginAndVip.ui

import android.view.View
import android.widget.TextView
import app.common.BaseActivity
import app.login.UserManager
import billing.BillingClient
import com.bz.ziti.diy.activity.PrivacyActivity
import com.bz.ziti.diy.loginAndVip.model.UserEvent
import com.mobile.selfdom.reight.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import ext.singleClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The VIP benefits and the purchase; the user becomes VIP once the backend knows of a paid order. */
class VipActivity : BaseActivity() {

    /**
     * Set first thing in init; the success and info tips of buy are anchored to it.
     */
    private lateinit var topBar: QMUITopBarLayout

    override fun getLayoutId() = R.layout.login_activity_vip

    override fun init() {
        topBar = findViewById(R.id.topBar)
        topBar.setTitle("会员中心")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<View>(R.id.vip_notice).singleClick { PrivacyActivity.start(this, 2) }
        findViewById<View>(R.id.vip_buy).singleClick { buy() }
        showVipState()
    }

    private fun showVipState() {
        val vip = UserManager.getInstance().isVip()
        findViewById<TextView>(R.id.vip_state).text = if (vip) "您已是VIP会员" else "开通VIP，畅享全部权益"
        // Disabling the button keeps a VIP from starting a second purchase.
        findViewById<View>(R.id.vip_buy).isEnabled = !vip
    }

    private fun buy() {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginIndexActivity.start(this, true)
            return
        }
        showLoadingMessage("正在支付")
        BillingClient.pay(UserManager.getInstance().getUserId().toString(), "vip_forever") { paid, message ->
            dismissLoading()
            if (paid) {
                showSuccessTip(topBar, message)
                // The state is not redrawn here; the page changes only when onUserEvent runs
                // showVipState.
                UserManager.getInstance().restoreUserWithRefresh(false)
            } else {
                showInfoTip(topBar, message)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: UserEvent) {
        showVipState()
    }
}
