/*
 * Password login screen. `init` hooks up the top bar back button, reads the isBuy flag and
 * registers a launcher. When that launcher returns OK, this screen also closes with OK. Every
 * button click goes through `loginPasswordBtnClick`, which finds the clicked view by comparing it
 * with `findCachedView` lookups. A login click is checked by `validateAndLogin`, and then
 * `requestLogin` posts the MD5-hashed password. On code 200 it saves the user, may open the VIP
 * page and returns RESULT_OK.
 */
package com.bz.ziti.diy.loginAndVip.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.common.BaseActivity
import app.login.DigestUtils
import app.login.UserManager
import com.bz.ziti.diy.App
import com.mobile.selfdom.reight.R
import com.bz.ziti.diy.activity.PrivacyActivity
import com.bz.ziti.diy.loginAndVip.model.ApiModel
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife
import org.jetbrains.anko.startActivity
import rxhttp.wrapper.param.RxHttp

class LoginPasswordActivity : BaseActivity() {

    /**
     * Taken from the isBuy extra. It is passed on to the register screen, and after a successful
     * login it decides whether the VIP page opens.
     */
    private var fromBuy: Boolean = false
    /**
     * Registered in `init`, because `registerForActivityResult` must run before the activity is
     * started. It is used only for the register screen.
     */
    private lateinit var mOtherLogin: ActivityResultLauncher<Intent>

    // 按id缓存已查找到的视图
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun getLayoutId() = R.layout.login_activity_login_password

    override fun init() {
        (findCachedView(R.id.topBar) as QMUITopBarLayout).addLeftImageButton(
            R.mipmap.login_back,
            R.id.top_bar_left_image
        ).setOnClickListener { finish() }
        (findCachedView(R.id.topBar) as QMUITopBarLayout).setBackgroundAlpha(0)
        // A missing extra defaults to false, so a plain login never opens the VIP page.
        fromBuy = intent.getBooleanExtra("isBuy", false)
        // Only RESULT_OK is forwarded. A cancelled register screen leaves this screen open.
        mOtherLogin = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Compares v against each cached view in turn. A view that matches none of these ids does
     * nothing.
     */
    fun loginPasswordBtnClick(v: View) {
        if (v == findCachedView(R.id.login_password_op)) {
            // The selected flag holds the visibility state: selected means the password is shown
            // as plain text.
            findCachedView(R.id.login_password_op)!!.isSelected =
                !findCachedView(R.id.login_password_op)!!.isSelected
            // Changing `transformationMethod` can move the caret, so after either branch the
            // selection is set back to the end of the text.
            if (findCachedView(R.id.login_password_op)!!.isSelected) {
                (findCachedView(R.id.login_password_op) as QMUIAlphaImageButton).setImageResource(R.mipmap.login_password_show)
                (findCachedView(R.id.login_password) as EditText)
                    .transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                (findCachedView(R.id.login_password_op) as QMUIAlphaImageButton).setImageResource(R.mipmap.login_password_hide)
                (findCachedView(R.id.login_password) as EditText)
                    .transformationMethod = PasswordTransformationMethod.getInstance()
            }
            (findCachedView(R.id.login_password) as EditText)
                .setSelection((findCachedView(R.id.login_password) as EditText).length())
        } else if (v == findCachedView(R.id.login_turn_code)) {
            // Closes without setting a result, so the caller gets the default RESULT_CANCELED.
            finish()
        } else if (v == findCachedView(R.id.login_turn_register)) {
            val intent = Intent(context, RegisterActivity::class.java)
            intent.putExtra("isBuy", fromBuy)
            // Launched through `mOtherLogin`, so a successful registration also closes this screen
            // with RESULT_OK.
            mOtherLogin.launch(intent)
        } else if (v == findCachedView(R.id.login)) {
            validateAndLogin()
        } else if (v == findCachedView(R.id.login_privacy_policy)) {
            PrivacyActivity.start(context, 0)
        } else if (v == findCachedView(R.id.login_user_agreement)) {
            PrivacyActivity.start(context, 1)
        } else if (v == findCachedView(R.id.login_policy)) {
            // This selected flag is the agreement consent that `validateAndLogin` requires, and
            // the checkbox icon is swapped to match it.
            findCachedView(R.id.login_policy_agree)!!.isSelected =
                !findCachedView(R.id.login_policy_agree)!!.isSelected
            if (findCachedView(R.id.login_policy_agree)!!.isSelected) {
                (findCachedView(R.id.login_policy_agree) as ImageView).setImageResource(R.mipmap.login_checkbox_sel)
            } else {
                (findCachedView(R.id.login_policy_agree) as ImageView).setImageResource(R.mipmap.login_checkbox_nor)
            }
        }
    }

    /**
     * Checks run in order (account, password, consent) and stop at the first failure with a tip on
     * the top bar. So an empty account is reported before missing consent. Only emptiness is
     * checked, so a single space passes.
     */
    private fun validateAndLogin() {
        val loginAccount = (findCachedView(R.id.login_account) as EditText).text.toString()
        if (loginAccount.isEmpty()) {
            showSuccessTip(findCachedView(R.id.topBar)!!, "请输入账号")
            return
        }
        val loginPassword = (findCachedView(R.id.login_password) as EditText).text.toString()
        if (loginPassword.isEmpty()) {
            showSuccessTip(findCachedView(R.id.topBar)!!, "请输入密码")
            return
        }
        if (!findCachedView(R.id.login_policy_agree)!!.isSelected) {
            showSuccessTip(findCachedView(R.id.topBar)!!, "请阅读并同意隐私政策和用户协议")
            return
        }
        // Both callbacks in `requestLogin` dismiss this loading message.
        showLoadingMessage("正在登录")
        requestLogin(loginAccount, loginPassword)
    }

    private fun requestLogin(username: String, pwd: String) {
        // Only the hex MD5 of the entered password is sent, and the same hash is stored later.
        val password = DigestUtils.md5Hex(pwd)
        RxHttp.postForm("api/doLoginOnNew")
            .add("appid", "YOUR_APP_ID")
            .add("username", username)
            .add("pwd", password)
            .add("loginType", "1")
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getInstance().getPackageName())
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({ result ->
            dismissLoading()
            // Any code other than 200 counts as failure. It shows the server msg, or a generic
            // network tip when msg is empty.
            if (result.code == 200) {
                val user = result.obj
                Toast.makeText(this@LoginPasswordActivity, "登录成功", Toast.LENGTH_SHORT).show()
                // The user object gets the hashed password before `UserManager` saves it.
                user.password = password
                UserManager.getInstance().updateUser(user)
                // The VIP page opens only when this login came from a purchase and the saved user
                // is not VIP. This screen still finishes right after.
                if (fromBuy && !UserManager.getInstance().isVip) {
                    startActivity<VipActivity>()
                }
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                if (TextUtils.isEmpty(result.msg))
                    showSuccessTip(findCachedView(R.id.topBar) as QMUITopBarLayout, "网络异常，请重试！")
                else
                    showSuccessTip(
                        findCachedView(R.id.topBar) as QMUITopBarLayout,
                        result.msg
                    )
            }
        }, { error ->
            dismissLoading()
            // Request or parsing errors arrive here. The error itself is not shown.
            showSuccessTip(findCachedView(R.id.topBar) as QMUITopBarLayout, "登录失败")
        })
    }

    /**
     * Looks up a view once with `findViewById` and keeps it in `viewCache`. A null result is not
     * cached, so a missing id is looked up again on each call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
