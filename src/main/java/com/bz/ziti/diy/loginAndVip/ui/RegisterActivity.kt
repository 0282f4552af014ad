/*
 * Runs the account registration screen: every click in the layout reaches registerBtnClick, which
 * compares the clicked view against views fetched through findCachedView. It then dispatches to
 * third-party sign-in, a password visibility toggle, a policy page, the agreement checkbox or
 * registration. Registration goes through checkInputAndRegister, which validates the fields and
 * only then calls the inherited registerAccount. The agreement state is kept only in the selected
 * flag of login_policy_agree: the login_policy click flips it and the validation reads it.
 */
package com.bz.ziti.diy.loginAndVip.ui

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.mobile.selfdom.reight.R
import com.bz.ziti.diy.activity.PrivacyActivity
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import utils.ClickUtils

class RegisterActivity : LoginBaseActivity() {
    /**
     * Checks run in a fixed order (account, password, confirmation, agreement), and each failure
     * shows one tip on the top bar and returns, so only the first problem is reported; for example
     * a 5-character account with an empty password reports only the account length.
     */
    private fun checkInputAndRegister() {
        var accountInput = findCachedView(R.id.et_account) as EditText
        val accountStr = accountInput.getText().toString()
        if (accountStr.isEmpty()) {
            showSuccessTip(findCachedView(R.id.topBar) as QMUITopBarLayout, "请输入账号")
            return
        }
        // Length counts the raw text without trimming, so spaces count toward the minimum of 6.
        if (accountStr.length < 6) {
            showSuccessTip(findCachedView(R.id.topBar) as QMUITopBarLayout, "账号的长度不能少于6个字符")
            return
        }
        var passwordInput = findCachedView(R.id.et_password) as EditText
        val passwordStr = passwordInput.getText().toString()
        if (passwordStr.isEmpty()) {
            showSuccessTip(findCachedView(R.id.topBar) as QMUITopBarLayout, "请输入密码")
            return
        }
        if (passwordStr.length < 6) {
            showSuccessTip(findCachedView(R.id.topBar) as QMUITopBarLayout, "密码的长度不能少于6个字符")
            return
        }
        var confirmInput = findCachedView(R.id.et_password1) as EditText
        val confirmPasswordStr = confirmInput.getText().toString()
        // Exact string comparison, so a trailing space in only one field makes them differ.
        if (passwordStr != confirmPasswordStr) {
            showSuccessTip(findCachedView(R.id.topBar) as QMUITopBarLayout, "密码不一致")
            return
        }
        // Reads the flag that the login_policy branch of registerBtnClick toggles.
        if (!(findCachedView(R.id.login_policy_agree) as ImageView).isSelected()) {
            showSuccessTip(findCachedView(R.id.topBar) as QMUITopBarLayout, "请阅读并勾选用户协议")
            return
        }
        // Reached only after every check above has passed; the account string fills both of the
        // first two arguments.
        registerAccount(accountStr, accountStr, passwordStr, "1")
    }

    protected override fun getLayoutId(): Int {
        return R.layout.login_activity_register
    }

    protected override fun getTopBar(): QMUITopBarLayout {
        return findCachedView(R.id.topBar) as QMUITopBarLayout
    }

    protected override fun init() {
        val topBar = findCachedView(R.id.topBar) as QMUITopBarLayout
        topBar.setTitle("账号注册")
        this.initView()
    }

    protected override fun onLoginSucceeded() {
    }

    /**
     * Fast repeated taps are dropped before any branch runs, including the toggles. Views are
     * matched by reference, and a view that no branch names is ignored.
     */
    fun registerBtnClick(v: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        if (v == findCachedView(R.id.login_huawei)) {
            this.startHuaweiLogin()
        }
        else if (v == findCachedView(R.id.login_wechat)) {
            this.startOneClickLogin()
        }
        else if (v == findCachedView(R.id.passwordOp)) {
            (findCachedView(R.id.passwordOp) as QMUIAlphaImageButton).setSelected(!(findCachedView(R.id.passwordOp) as QMUIAlphaImageButton).isSelected)
            // Selected means visible: the show icon plus HideReturnsTransformationMethod reveal
            // the text, while unselected restores the hide icon and PasswordTransformationMethod
            // masking. The setSelection call after the if puts the caret at the end of the text
            // after the switch.
            if ((findCachedView(R.id.passwordOp) as QMUIAlphaImageButton).isSelected()) {
                (findCachedView(R.id.passwordOp) as QMUIAlphaImageButton).setImageResource(R.mipmap.login_password_show)
                (findCachedView(R.id.et_password) as EditText).setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            }
            else {
                (findCachedView(R.id.passwordOp) as QMUIAlphaImageButton).setImageResource(R.mipmap.login_password_hide)
                (findCachedView(R.id.et_password) as EditText).setTransformationMethod(PasswordTransformationMethod.getInstance())
            }
            (findCachedView(R.id.et_password) as EditText).setSelection((findCachedView(R.id.et_password) as EditText).length())
        }
        else if (v == findCachedView(R.id.password1Op)) {
            (findCachedView(R.id.password1Op) as QMUIAlphaImageButton).setSelected(!(findCachedView(R.id.password1Op) as QMUIAlphaImageButton).isSelected)
            // Same toggle as above, applied to the confirmation field et_password1 and its button
            // password1Op.
            if ((findCachedView(R.id.password1Op) as QMUIAlphaImageButton).isSelected()) {
                (findCachedView(R.id.password1Op) as QMUIAlphaImageButton).setImageResource(R.mipmap.login_password_show)
                (findCachedView(R.id.et_password1) as EditText).setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            }
            else {
                (findCachedView(R.id.password1Op) as QMUIAlphaImageButton).setImageResource(R.mipmap.login_password_hide)
                (findCachedView(R.id.et_password1) as EditText).setTransformationMethod(PasswordTransformationMethod.getInstance())
            }
            (findCachedView(R.id.et_password1) as EditText).setSelection((findCachedView(R.id.et_password1) as EditText).length())
        }
        else if (v == findCachedView(R.id.register)) {
            this.checkInputAndRegister()
        }
        else if (v == findCachedView(R.id.login_privacy_policy)) {
            // PrivacyActivity gets 0 from the privacy policy link and 1 from the user agreement
            // link below.
            PrivacyActivity.start(context, 0)
        }
        else if (v == findCachedView(R.id.login_user_agreement)) {
            PrivacyActivity.start(context, 1)
        }
        else if (v == findCachedView(R.id.login_policy)) {
            (findCachedView(R.id.login_policy_agree) as ImageView).setSelected(!(findCachedView(R.id.login_policy_agree) as ImageView).isSelected)
            // The icon follows the flag just flipped, so the picture and the state that
            // checkInputAndRegister reads stay in step.
            if ((findCachedView(R.id.login_policy_agree) as ImageView).isSelected()) {
                (findCachedView(R.id.login_policy_agree) as ImageView).setImageResource(R.mipmap.login_checkbox_sel)
            }
            else {
                (findCachedView(R.id.login_policy_agree) as ImageView).setImageResource(R.mipmap.login_checkbox_nor)
            }
        }
    }

    protected override fun isTranslucentStatusBar(): Boolean {
        return true
    }

    private val viewCache2: MutableMap<Int, View> = java.util.LinkedHashMap()

    // Looks a view up by id, remembering only the views that were found
    public fun findCachedView(id: Int): View? {
        var view = viewCache2[id]
        // A missing id is not stored, so each later call retries findViewById and returns null
        // until the view exists.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache2[id] = view
            }
        }
        return view
    }
}
