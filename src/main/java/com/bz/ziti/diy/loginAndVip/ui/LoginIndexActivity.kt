/*
 * First sign-in screen. At start it tries the one-click sign-in, and an unavailable answer opens
 * the code login screen for a result. The buttons rerun one-click, try Huawei, or open the code
 * login directly. A RESULT_OK from the code login is passed up and this screen closes, so its
 * caller sees the sign-in.
 */
package com.bz.ziti.diy.loginAndVip.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.mobile.selfdom.reight.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import ext.singleClick

/** Entry of the sign-in: tries the one-click sign-in, else goes on to the code login. */
class LoginIndexActivity : LoginBaseActivity() {

    private lateinit var codeLogin: ActivityResultLauncher<Intent>

    override fun getLayoutId() = R.layout.login_activity_index

    override fun getTopBar(): QMUITopBarLayout = findViewById(R.id.topBar)

    override fun init() {
        initView()
        // registerForActivityResult must be called before the activity is started; init runs from
        // onCreate, which meets that.
        codeLogin = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        findViewById<View>(R.id.login_wechat).singleClick { startOneClickLogin() }
        findViewById<View>(R.id.login_huawei).singleClick { startHuaweiLogin() }
        findViewById<View>(R.id.login_other).singleClick { openCodeLogin() }
        // QuickLoginManager.onePass answers failure, so this start-up call leads straight to the
        // code login screen.
        startOneClickLogin()
    }

    override fun onQuickLoginUnavailable(message: String) {
        super.onQuickLoginUnavailable(message)
        // Every unavailable quick sign-in, whether from a button or the start-up call, shows the
        // tip and then opens the code login.
        openCodeLogin()
    }

    private fun openCodeLogin() {
        // isBuy is passed on, so the code login screen decides about the VIP page after sign-in.
        codeLogin.launch(Intent(this, LoginCodeActivity::class.java).putExtra("isBuy", isBuy))
    }

    override fun onLoginSucceeded() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, isBuy: Boolean) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, LoginIndexActivity::class.java).putExtra("isBuy", isBuy))
        }
    }
}
