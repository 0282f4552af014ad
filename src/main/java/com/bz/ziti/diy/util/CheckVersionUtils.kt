/*
 * Asks the server whether a newer app version exists and, on a 200 reply, shows an update dialog
 * on the main thread.
 */
package com.bz.ziti.diy.util

import com.bz.ziti.diy.App
import com.bz.ziti.diy.model.AppUpdateModel
import com.bz.ziti.diy.model.AppUpdateResp
import com.mobile.selfdom.reight.R
import rxhttp.wrapper.param.RxHttp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import model.UpdateConfig
import update.UpdateAppUtils

object CheckVersionUtils {

    /**
     * 更新检查
     */
    fun checkAppVersion(event: (code: Int) -> Unit = {}) {
        // Posts the appid, a fixed versionCode and the channel string resource; the caller's event
        // receives the code of every parsed reply, not only 200.
        RxHttp.postForm("api/appIsRenew")
            .add("appid", "YOUR_APP_ID")
            .add("versionCode", 205)
            .add("channel", App.getInstance().getString(R.string.channel))
            .asClass(AppUpdateResp::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bean: AppUpdateResp ->
                event(bean.code)
                if (bean.code == 200) {
                    showUpdateDialog(bean.obj)
                }
            }

    }

    /**
     * 显示更新框
     */
    private fun showUpdateDialog(model: AppUpdateModel) {
        val config = UpdateConfig()
        // An isRenew of 1 makes the update forced; any other value leaves it optional.
        config.setForce(model.isRenew == 1)
        config.setAlwaysShow(true)
        // The dialog content joins versionName and renewContent with a newline.
        UpdateAppUtils
            .getInstance()
            .apkUrl(model.apkUrl)
            .updateTitle("版本更新")
            .updateConfig(config)
            .updateContent("更新版本：" + model.versionName + "\n" + model.renewContent)
            .update()
    }

}
