/*
 * Fills the about screen with a titled top bar that has a back button, a fixed version label, and
 * two customer service lines. The service lines, including the QQ number from SupportConfig, are
 * shown only when SupportConfig.kefuLoaded is set; otherwise both are hidden.
 */
package com.bz.ziti.diy.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.common.BaseActivity
import app.login.SupportConfig
import com.mobile.selfdom.reight.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class AboutUsActivity : BaseActivity() {

    @SuppressLint("SetTextI18n")
    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("关于我们")
        // The back button goes through onBackPressed, the same path the system back key takes.
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_app_version).text = "V2.0.5"
        if (SupportConfig.kefuLoaded) {
            findViewById<TextView>(R.id.tv_customer_service).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_service_des).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_customer_service).text = "客服QQ: " + SupportConfig.kefuQq
            findViewById<TextView>(R.id.tv_service_des).text =
                "客服工作时间：工作日9:00-12:00,14:00-18:00。\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！"
        } else {
            // GONE rather than INVISIBLE, so the hidden lines take no room in the layout.
            findViewById<TextView>(R.id.tv_customer_service).visibility = View.GONE
            findViewById<TextView>(R.id.tv_service_des).visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }
}
