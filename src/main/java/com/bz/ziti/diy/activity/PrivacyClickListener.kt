/*
 * Forwards the two PrivacyDialog buttons to StartActivity: declining finishes the launch screen,
 * and accepting calls onPrivacyAccepted.
 */
package com.bz.ziti.diy.activity

import androidx.core.splashscreen.SplashScreenViewProvider
import com.bz.ziti.diy.view.PrivacyDialog

/**
 * 隐私弹窗点击监听器
 * 用户同意时跳转 LauncherActivity，用户不同意时关闭启动页
 */
class PrivacyClickListener(
    splashScreenViewProvider: SplashScreenViewProvider?,
    private val activity: StartActivity,
) : PrivacyDialog.OnClickBottomListener {
    override fun onNegativeClick() {
        activity.finish()
    }

    override fun onPositiveClick() {
        activity.onPrivacyAccepted()
    }
}
