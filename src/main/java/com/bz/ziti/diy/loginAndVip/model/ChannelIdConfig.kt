package com.bz.ziti.diy.loginAndVip.model

import com.bz.ziti.diy.App
import com.mobile.selfdom.reight.R

/** The channel the app is published on, as the backend knows it. */
object ChannelIdConfig {
    @JvmStatic
    fun getValue(): String = App.getInstance().getString(R.string.channel)
}
