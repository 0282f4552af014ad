/*
 * Drives a phone-number login screen: the user requests an SMS code, then submits it with the same
 * number to sign in through a register-then-login sequence. The returned code, the number it went
 * to and the send time are kept in the "LoginCodeW" preferences, so init can restore them and
 * resume a running 60-second resend countdown when the screen is reopened. privacyHandler ticks
 * once a second on the main thread and recomputes the remaining time from codeSendTime instead of
 * decrementing a counter. A 200 response from registerAccount or login, or an OK result from the
 * password screen, sets RESULT_OK and finishes.
 */
package com.bz.ziti.diy.loginAndVip.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.common.BaseActivity
import app.login.DigestUtils
import app.login.UrlConfig
import app.login.UserManager
import com.bz.ziti.diy.App
import com.mobile.selfdom.reight.R
import com.bz.ziti.diy.activity.PrivacyActivity
import com.bz.ziti.diy.loginAndVip.model.ApiModel
import com.bz.ziti.diy.loginAndVip.model.CodeLoginModel
import com.bz.ziti.diy.util.SharedPrefs
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife
import kotlin.random.Random
import org.jetbrains.anko.startActivity
import rxhttp.wrapper.param.RxHttp

@SuppressLint("SetTextI18n")
class LoginCodeActivity : BaseActivity() {

    /**
     * Millis when the last code was sent; 0 means no countdown is running, and handleMessage
     * writes 0 back once 60 seconds have passed.
     */
    private var codeSendTime: Long = 0
    /**
     * Code returned by the SMS request; submit compares the typed code against it.
     */
    private var code = ""
    /**
     * Taken from the "isBuy" intent extra; when true and the user is not VIP after signing in,
     * VipActivity is opened before finishing. It is also forwarded to the password screen.
     */
    private var isBuy = false
    private lateinit var spUtils: SharedPrefs
    /**
     * Number the last code was sent to; submit requires the typed number to equal it, so editing
     * the number after requesting a code makes verification fail.
     */
    private var mobileNo = ""
    /**
     * Launcher for the password screen; an OK result from it is passed straight back to this
     * screen's caller.
     */
    private lateinit var loginPasswordActivity: ActivityResultLauncher<Intent>
    private val privacyHandler = object : Handler(Looper.getMainLooper()) {
        fun next() {
            //循环发送
            sendEmptyMessageDelayed(0x101, 1000)
        }

        fun cancel() {
            removeMessages(0x101)
        }

        override fun handleMessage(msg: Message) {
            // Whole seconds elapsed, truncated: a send 42.7 s ago gives 42, so the label reads
            // "18s…" (60 - 42).
            val time = ((System.currentTimeMillis() - codeSendTime) / 1000)
            println("time=$time")
            // Returning without calling next() ends the tick loop and re-enables the button.
            if (time >= 60) {
                codeSendTime = 0
                findViewById<QMUIAlphaTextView>(R.id.login_code_get).isEnabled = true
                findViewById<QMUIAlphaTextView>(R.id.login_code_get).text = "获取验证码"
                return
            } else {
                findViewById<QMUIAlphaTextView>(R.id.login_code_get).text =
                    (60 - time).toString() + "s后重新获取"
                // Posts the next tick 1 s later; because each tick reads the clock, late delivery
                // of a message does not make the countdown drift.
                next()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.login_activity_login_code
    }

    override fun init() {
        //返回
        findViewById<QMUITopBarLayout>(R.id.topBar).apply {
            addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image).setOnClickListener { finish() }
            setBackgroundAlpha(0)
        }
        // Read before the launcher is registered, and used both by the login callbacks and by the
        // intent built for the password screen.
        isBuy = intent.getBooleanExtra("isBuy", false)
        loginPasswordActivity = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        // Restores the state saved by getCode so a code requested in an earlier session can still
        // be verified here.
        spUtils = SharedPrefs(this, "LoginCodeW")
        mobileNo = spUtils.getString("mobile", "")
        codeSendTime = spUtils.getLong("time", 0)
        code = spUtils.getString("code", "")
        findViewById<EditText>(R.id.login_mobile).setText(mobileNo)
        val time = ((System.currentTimeMillis() - codeSendTime) / 1000)
        // Resumes only when a send was recorded under 60 s ago: a send 25 s before reopening shows
        // "35s…" with the button disabled; an older or absent send leaves the button as laid out.
        if (codeSendTime != 0L && time < 60) {
            findViewById<QMUIAlphaTextView>(R.id.login_code_get).text =
                (60 - time).toString() + "s后重新获取"
            findViewById<QMUIAlphaTextView>(R.id.login_code_get).isEnabled = false
            privacyHandler.next()
        }
    }

    fun loginCodeBtnClick(v: View) {
        // Matches the clicked view against each known view in turn; a view that matches none does
        // nothing.
        when (v) {
            findViewById<QMUIAlphaTextView>(R.id.login_code_get) -> {
                // The consent state lives in the image's isSelected flag, which only the
                // login_policy branch toggles.
                if (!findViewById<ImageView>(R.id.login_policy_agree).isSelected) {
                    showSuccessTip(
                        findViewById<QMUITopBarLayout>(R.id.topBar),
                        "请阅读并同意隐私政策和用户协议"
                    )
                    return
                }
                // Stores the number in the field that getCode sends; only emptiness and a length
                // of 11 are checked, not the characters.
                mobileNo = findViewById<EditText>(R.id.login_mobile).text.toString()
                if (mobileNo.isEmpty()) {
                    showSuccessTip(findViewById<QMUITopBarLayout>(R.id.topBar), "请输入手机号码")
                    return
                } else if (mobileNo.length != 11) {
                    showSuccessTip(findViewById<QMUITopBarLayout>(R.id.topBar), "手机号码有误")
                    return
                }
                getCode()
            }
            findViewById<QMUIAlphaTextView>(R.id.login_turn_password) -> {
                var intent = Intent(context, LoginPasswordActivity::class.java)
                intent.putExtra("isBuy", isBuy)
                loginPasswordActivity.launch(intent)
            }
            findViewById<QMUIAlphaTextView>(R.id.login) -> {
                submit()
            }
            findViewById<TextView>(R.id.login_privacy_policy) -> {
                PrivacyActivity.start(context, 0)
            }
            findViewById<TextView>(R.id.login_user_agreement) -> {
                PrivacyActivity.start(context, 1)
            }
            findViewById<LinearLayout>(R.id.login_policy) -> {
                findViewById<ImageView>(R.id.login_policy_agree).also {
                    // Flips consent and swaps the checkbox image to match the new state.
                    it.isSelected = !it.isSelected
                    if (it.isSelected) {
                        it.setImageResource(R.mipmap.login_checkbox_sel)
                    } else {
                        it.setImageResource(R.mipmap.login_checkbox_nor)
                    }
                }
            }
        }

    }

    private fun submit() {
        if (!findViewById<ImageView>(R.id.login_policy_agree).isSelected) {
            showSuccessTip(
                findViewById<QMUITopBarLayout>(R.id.topBar),
                "请阅读并同意隐私政策和用户协议"
            )
            return
        }
        // This local shadows the field, so the check below compares the typed number with the
        // number the code was actually sent to.
        val mobileNo = findViewById<EditText>(R.id.login_mobile).text.toString()
        if (mobileNo.isEmpty()) {
            showSuccessTip(findViewById<QMUITopBarLayout>(R.id.topBar), "请输入手机号码")
            return
        } else if (mobileNo.length != 11) {
            showSuccessTip(findViewById<QMUITopBarLayout>(R.id.topBar), "手机号码有误")
            return
        }
        var userCode = findViewById<EditText>(R.id.login_code).text.toString()
        if (userCode.isEmpty()) {
            showSuccessTip(findViewById<QMUITopBarLayout>(R.id.topBar), "请输入短信验证码")
            return
        }
        if (code == userCode && this.mobileNo == mobileNo) {
            // The loading message shown here is dismissed by the registerAccount or login
            // callbacks, whichever ends the sequence.
            showLoadingMessage("正在登录")
            registerAccount(mobileNo, mobileNo, mobileNo)
        } else {
            showInfoTip(findViewById<QMUITopBarLayout>(R.id.topBar), "验证码错误")
        }
    }

    private fun registerAccount(nickName: String, username: String, pwd: String) {
        // Only the MD5 hex of pwd is sent, and that hash is what gets stored on the user object.
        val password: String = DigestUtils.md5Hex(pwd)
        RxHttp.postForm("api/doRegisterOnNew")
            .add("appid", "YOUR_APP_ID")
            .add("username", username)
            .add("pwd", password)
            .add("loginType", "6")
            .add("nickName", nickName)
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getInstance().packageName)
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(
                {
                    // 200 signs in directly; 1 hands the same raw credentials to login and leaves
                    // the loading message up until login answers; any other code shows the server
                    // msg or a generic network message.
                    if (it.code == 200) {
                        dismissLoading()
                        // Clearing time and code means a reopened screen neither resumes the
                        // countdown nor keeps the used code; the saved mobile stays, so the field
                        // is still prefilled.
                        spUtils.putLong("time", 0L)
                        spUtils.putString("code", "")
                        Toast.makeText(this@LoginCodeActivity, "登录成功", Toast.LENGTH_SHORT).show()
                        it.obj.password = password
                        UserManager.getInstance().updateUser(it.obj)
                        if (isBuy && !UserManager.getInstance().isVip()) {
                            // Started before finish() so the purchase flow continues once this
                            // screen closes.
                            startActivity<VipActivity>()
                        }
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else if (it.code == 1) {
                        login(username, pwd)
                    } else {
                        dismissLoading()
                        if (it.msg.isNullOrEmpty()) {
                            showSuccessTip(
                                findViewById<QMUITopBarLayout>(R.id.topBar),
                                "网络异常，请重试！"
                            )
                        } else {
                            showSuccessTip(
                                findViewById<QMUITopBarLayout>(R.id.topBar),
                                it.msg
                            )
                        }
                    }
                },
                {
                    dismissLoading()
                    showSuccessTip(
                        findViewById<QMUITopBarLayout>(R.id.topBar),
                        "网络异常，请重试！"
                    )
                }
            )
    }

    private fun getCode() {
        showLoadingMessage("正在获取验证码")
        // nextDouble() is in [0, 1), so after scaling and truncation the nonce is a six-digit
        // number from 100000 to 999999; 0.5 gives 550000.
        val nonce: String =
            (Random.nextDouble() * 900000 + 100000).toInt()
                .toString()
        // Unix seconds, sent as CurTime and folded into the checksum together with the app secret
        // and nonce.
        val currentTime: String = (System.currentTimeMillis() / 1000).toString()
        val checkSum = DigestUtils.sha1Hex(getString(R.string.CodeAppSecret), nonce, currentTime)
        RxHttp.postForm(UrlConfig.smsUrl)
            .addHeader("AppKey", getString(R.string.CodeAppKey))
            .addHeader("Nonce", nonce)
            .addHeader("CurTime", currentTime)
            .addHeader("CheckSum", checkSum)
            .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
            .add("templateid", getString(R.string.CodeTemplateId))
            .add("mobile", mobileNo)
            .add("codeLen", 6)
            .asClass(CodeLoginModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({
                dismissLoading()
                // Only on success are the code, send time and number saved and the countdown
                // started; a failure leaves any earlier saved code in place.
                if (it.code == 200) {
                    showInfoTip(findViewById<QMUITopBarLayout>(R.id.topBar), "验证码已发送")
                    code = it.obj
                    codeSendTime = System.currentTimeMillis()
                    findViewById<QMUIAlphaTextView>(R.id.login_code_get).text = "60s后重新获取"
                    findViewById<QMUIAlphaTextView>(R.id.login_code_get).isEnabled = false
                    // The button is disabled first, so no second request can start while this
                    // countdown runs.
                    privacyHandler.next()
                    spUtils.putLong("time", codeSendTime)
                    spUtils.putString("code", code)
                    spUtils.putString("mobile", mobileNo)
                } else {
                    showSuccessTip(
                        findViewById<QMUITopBarLayout>(R.id.topBar),
                        it.desc.ifEmpty { it.msg })
                }
            }, {
                dismissLoading()
                showSuccessTip(
                    findViewById<QMUITopBarLayout>(R.id.topBar),
                    "网络异常，请重试！"
                )
            })
    }

    /**
     * Sends the same form as registerAccount without nickName, hashing pwd the same way.
     */
    private fun login(mobileNo: String, pwd: String) {
        val password: String = DigestUtils.md5Hex(pwd)
        RxHttp.postForm("api/doLoginOnNew")
            .add("appid", "YOUR_APP_ID")
            .add("username", mobileNo)
            .add("pwd", password)
            .add("loginType", "6")
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getInstance().packageName)
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(
                {
                    // Unlike registerAccount, loading is dismissed before the response code is
                    // checked, since every outcome here ends the sequence.
                    dismissLoading()
                    if (it.code == 200) {
                        spUtils.putLong("time", 0L)
                        spUtils.putString("code", "")
                        Toast.makeText(this@LoginCodeActivity, "登录成功", Toast.LENGTH_SHORT).show()
                        it.obj.password = password
                        UserManager.getInstance().updateUser(it.obj)
                        if (isBuy && !UserManager.getInstance().isVip()) {
                            startActivity<VipActivity>()
                        }
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        if (it.msg.isNullOrEmpty()) {
                            showSuccessTip(
                                findViewById<QMUITopBarLayout>(R.id.topBar),
                                "网络异常，请重试！"
                            )
                        } else {
                            showSuccessTip(
                                findViewById<QMUITopBarLayout>(R.id.topBar),
                                it.msg
                            )
                        }
                    }
                },
                {
                    dismissLoading()
                    showSuccessTip(
                        findViewById<QMUITopBarLayout>(R.id.topBar),
                        "登录失败"
                    )
                }
            )
    }

    override fun onDestroy() {
        // Drops pending ticks so none run after destruction, because each tick looks up views of
        // this activity.
        privacyHandler.cancel()
        super.onDestroy()
    }
}
