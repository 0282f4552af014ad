/*
 * Fetches feature switches into a cached SwitchSetData and checks the user's VIP status against
 * the server. getSwitchValue must have succeeded before getPayReferer returns server data; until
 * then it falls back to its default.
 */
package com.bz.ziti.diy.util

import com.bz.ziti.diy.App
import com.bz.ziti.diy.loginAndVip.model.ApiModel
import com.bz.ziti.diy.model.SwitchSetData
import com.bz.ziti.diy.model.SwitchSetModel
import com.mobile.selfdom.reight.R
import app.login.UserManager
import rxhttp.wrapper.param.RxHttp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

object FuncSwitchUtils {

    /**
     * Null until a 200 reply arrives; later successful calls overwrite it, and failed ones keep
     * the previous value.
     */
    private var switchData: SwitchSetData? = null

    fun getPayReferer(): String {
        return switchData?.payReferer ?: ""
    }

    /**
     * 获取功能开关状态
     */
    @JvmStatic
    fun getSwitchValue() {
        RxHttp.postForm("api/switch/getSwitchValueByParam")
            .add("appid", "YOUR_APP_ID")
            .add("channel", App.getInstance().getString(R.string.channel))
            .asClass(SwitchSetModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bean: SwitchSetModel ->
                if (bean.code == 200) {
                    switchData = bean.data
                }
            }
    }

    /**
     * 刷新用户状态
     */
    @JvmStatic
    fun refreshUserStatus() {
        RxHttp.postForm("api/userIsVip")
            .add("appid", "YOUR_APP_ID")
            .add("userId", UserManager.getInstance().userId)
            .asClass(ApiModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bean ->
                if (bean.code == 200 && bean.obj.let {
                        (UserManager.getInstance().isVip() && it.isVip == 0) ||
                                (!UserManager.getInstance().isVip() && it.isVip == 1)
                    }) {
                    // On a 200 reply, VIP is expired whenever the local and server VIP flags
                    // disagree in either direction; for example, a local VIP of true with isVip 0
                    // expires it.
                    UserManager.getInstance().expireVip()
                }
                // A code of -1 also expires VIP, whatever the returned flags are.
                if (bean.code == -1) {
                    UserManager.getInstance().expireVip()
                }
            }
    }


}
