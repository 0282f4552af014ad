/*
 * Runs the launch flow. preInit installs the system splash screen, and init keeps it on screen
 * while keepSplashOnScreen is true. init then launches a coroutine that sets readyToNavigate and
 * clears that flag. Each onResume after that shows the privacy dialog. If the dialog is not shown,
 * or the user accepts, navigateToLauncher reports the policy grant to the Umeng SDK, starts
 * LauncherActivity and finishes without a transition. preInit must run before init, because init
 * uses the lateinit mSplashScreen.
 */
package com.bz.ziti.diy.activity

import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import app.common.BaseActivity
import com.bz.ziti.diy.App
import com.bz.ziti.diy.view.PrivacyDialog
import com.mobile.selfdom.reight.R
import com.umeng.commonsdk.UMConfigure
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * 启动页 Activity
 * 先展示系统闪屏，然后显示隐私弹窗
 */
class StartActivity : BaseActivity() {

    /** 是否可以显示隐私弹窗并跳转 */
    private var readyToNavigate = false

    /** SplashScreen 实例 */
    private lateinit var mSplashScreen: SplashScreen

    /** 协程作用域 */
    private lateinit var mCoroutineScope: CoroutineScope

    /** 保持开屏可见的标志，true 表示闪屏继续显示 */
    private val keepSplashOnScreen = AtomicBoolean(true)

    override fun preInit() {
        super.preInit()
        // 安装系统 SplashScreen
        mSplashScreen = installSplashScreen()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_start
    }

    override fun init() {
        // 设置 keepOnScreen 条件：当 keepSplashOnScreen 为 true 时保持闪屏可见
        mSplashScreen.setKeepOnScreenCondition { keepSplashOnScreen.get() }

        // 启动协程，完成后准备好跳转
        mCoroutineScope = CoroutineScope(Job() + Dispatchers.Main)
        // Runs at once on the main thread, so the first onResume already sees readyToNavigate.
        mCoroutineScope.launch(Dispatchers.Main.immediate) {
            // 允许跳转
            readyToNavigate = true
            // 标记不再保持闪屏
            keepSplashOnScreen.compareAndSet(true, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // mCoroutineScope is lateinit and assigned in init, so this line relies on init having
        // run.
        mCoroutineScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, not just the first, so the dialog can be requested each
        // time the activity comes back to the foreground.
        if (readyToNavigate) {
            showPrivacyDialog()
        }
    }

    /**
     * 显示隐私弹窗
     * 用户同意后跳转 LauncherActivity，不同意则关闭当前页
     */
    private fun showPrivacyDialog(splashScreenViewProvider: SplashScreenViewProvider? = null) {
        val shown = PrivacyDialog.showPrivacy(this, PrivacyClickListener(splashScreenViewProvider, this))

        // When showPrivacy returns false, the app goes straight on as if the user had already
        // accepted.
        if (!shown) {
            // 未显示弹窗时直接跳转
            navigateToLauncher()
        }
    }

    /**
     * 跳转到 LauncherActivity 并关闭当前 Activity
     */
    private fun navigateToLauncher() {
        // 通知友盟 SDK 隐私授权结果
        UMConfigure.submitPolicyGrantResult(App.getInstance(), true)
        // finish runs right after startActivity, so the launch screen leaves the back stack.
        startActivity<LauncherActivity>()
        finish()
        // 跳转时不产生过渡动画
        overridePendingTransition(0, 0)
    }

    /**
     * 隐私弹窗同意后的回调
     */
    internal fun onPrivacyAccepted() {
        // Accepting takes the same path as the no-dialog case, so the grant is reported as true in
        // both.
        navigateToLauncher()
    }
}
