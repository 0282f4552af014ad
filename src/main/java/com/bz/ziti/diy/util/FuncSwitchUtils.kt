package com.bz.ziti.diy.util

import com.bz.ziti.diy.App
import com.bz.ziti.diy.loginAndVip.model.ApiModel
import com.bz.ziti.diy.model.SwitchSetData
import com.bz.ziti.diy.model.SwitchSetModel
import com.mobile.selfdom.reight.R
import app.login.UserManager
import rxhttp.wrapper.param.RxHttp

object FuncSwitchUtils {

    private var switchData: SwitchSetData? = null

    /**
     * Returns an empty string until a successful switch fetch has stored data.
     */
    fun getPayReferer(): String {
        return switchData?.payReferer ?: ""
    }

    /**
     * 获取功能开关状态
     */
    @JvmStatic
    fun getSwitchValue() {
        RxHttp.r("api/switch/getSwitchValueByParam")
            .v("appid", "YOUR_APP_ID")
            .v("channel", App.instance().getString(R.string.channel))
            .c(SwitchSetModel::class.java)
            .d(x7.b_2.c())
            .g { bean: SwitchSetModel ->
                if (bean.code == 200) {
                    // Non-200 replies keep the previous switch data, which stays null if nothing
                    // has loaded yet.
                    switchData = bean.data
                }
            }
    }

    /**
     * 刷新用户状态
     */
    @JvmStatic
    fun refreshUserStatus() {
        RxHttp.r("api/userIsVip")
            .v("appid", "YOUR_APP_ID")
            .v("userId", UserManager.instance.userId)
            .c(ApiModel::class.java)
            .d(x7.b_2.c())
            .g { bean ->
                if (bean.code == 200 && bean.obj.let {
                        (UserManager.instance.isVip() && it.isVip == 0) ||
                                (!UserManager.instance.isVip() && it.isVip == 1)
                    }) {
                    UserManager.instance.expireVip()
                }
                // A code of -1 forces expiry whatever the flags say.
                if (bean.code == -1) {
                    UserManager.instance.expireVip()
                }
            }
    }


}
