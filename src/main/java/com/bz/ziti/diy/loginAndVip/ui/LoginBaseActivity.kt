package com.bz.ziti.diy.loginAndVip.ui

import android.app.Activity
import android.widget.Toast
import app.common.BaseActivity
import app.login.DigestUtils
import app.login.QuickLoginManager
import app.login.UserManager
import com.bz.ziti.diy.App
import com.bz.ziti.diy.loginAndVip.model.ApiModel
import com.mobile.selfdom.reight.R
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife
import org.jetbrains.anko.startActivity
import rxhttp.wrapper.param.RxHttp

/**
 * Base of the sign-in screens: the top bar, registering an account on the backend, and the
 * one-click and Huawei sign-ins, which are not available here, so the user is sent to the code login.
 */
abstract class LoginBaseActivity : BaseActivity() {

    /** Opened from a purchase: the VIP page follows a sign-in of a user who is not VIP. */
    protected var isBuy = false

    protected abstract fun getTopBar(): QMUITopBarLayout

    /** Runs once the user is signed in, before the screen closes. */
    protected abstract fun onLoginSucceeded()

    protected open fun isTranslucentStatusBar(): Boolean = false

    protected fun initView() {
        if (isTranslucentStatusBar()) {
            QMUIStatusBarHelper.translucent(this)
        }
        // Set in initView, so subclasses must call it from init before reading isBuy.
        isBuy = intent.getBooleanExtra("isBuy", false)
        getTopBar().addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image)
            .setOnClickListener { finish() }
        getTopBar().setBackgroundAlpha(0)
    }

    protected fun registerAccount(username: String, nickName: String, pwd: String, loginType: String) {
        showLoadingMessage("正在注册")
        // Only the md5 hex of the password, 32 characters, is sent and kept on the user.
        val password = DigestUtils.md5Hex(pwd)
        // RxLife ties the request to this screen and answers on the main thread, so the callbacks
        // may touch views.
        RxHttp.postForm("api/doRegisterOnNew")
            .add("appid", "YOUR_APP_ID")
            .add("username", username)
            .add("pwd", password)
            .add("loginType", loginType)
            .add("nickName", nickName)
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getInstance().packageName)
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({
                dismissLoading()
                if (it.code == 200) {
                    Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show()
                    // The returned user gets the hashed password before it is kept, so later
                    // refreshes carry it on.
                    it.obj.password = password
                    UserManager.getInstance().updateUser(it.obj)
                    // The VIP page opens before this screen closes, and only in a purchase flow
                    // for a user who is not VIP.
                    if (isBuy && !UserManager.getInstance().isVip()) {
                        startActivity<VipActivity>()
                    }
                    // Runs before RESULT_OK and finish, so subclasses still act on a live screen.
                    onLoginSucceeded()
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    // An empty msg falls back to a generic network message.
                    showSuccessTip(getTopBar(), if (it.msg.isNullOrEmpty()) "网络异常，请重试！" else it.msg)
                }
            }, {
                dismissLoading()
                showSuccessTip(getTopBar(), "网络异常，请重试！")
            })
    }

    protected fun startOneClickLogin() {
        // Failures go to onQuickLoginUnavailable, which subclasses may override.
        QuickLoginManager.getInstance().onePass { success, message ->
            if (!success) onQuickLoginUnavailable(message)
        }
    }

    /** The Huawei account service is not available here. */
    protected fun startHuaweiLogin() {
        onQuickLoginUnavailable("华为账号登录不可用")
    }

    protected open fun onQuickLoginUnavailable(message: String) {
        // The reason is shown together with a hint to use the code login.
        showInfoTip(getTopBar(), "$message，请使用验证码登录")
    }
}
