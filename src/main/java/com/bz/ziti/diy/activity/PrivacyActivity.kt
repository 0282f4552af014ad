/*
 * Shows one of three policy pages in a WebView, chosen by the integer "type" extra. init sets the
 * title and calls requestPolicyInfo, which posts a form to a type-specific endpoint. A reply with
 * code 200 loads baseUrl plus the returned pageUrl; any other code or a request error sets
 * isLoadFailed and loads a bundled asset instead. The page-finished listener reads type and
 * isLoadFailed to decide when to inject JavaScript that fills in the company, app name and
 * channel-specific text.
 */
package com.bz.ziti.diy.activity

import android.content.Context
import app.ads.AdSdkHelper
import app.common.BaseActivity
import app.login.UrlConfig
import com.bz.ziti.diy.loginAndVip.model.ChannelIdConfig
import com.bz.ziti.diy.loginAndVip.model.PolicyInfoModel
import com.mobile.selfdom.reight.R
import com.rxjava.rxlife.RxLife
import kotlinx.android.synthetic.main.activity_privacy.*
import org.jetbrains.anko.startActivity
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class PrivacyActivity : BaseActivity() {

    /**
     * Selects the title, the endpoint and the fallback asset; it stays 0 when the extra is absent.
     */
    private var type = 0
    /**
     * Set only by the two fallback paths in requestPolicyInfo, before the local page starts
     * loading, so the page-finished listener already sees it.
     */
    private var isLoadFailed = false

    companion object {
        @JvmStatic
        fun start(context: Context?, type: Int) {
            // A null context is ignored silently.
            if (context == null) return
            // The key "type" must match the one read back in init.
            context.startActivity<PrivacyActivity>("type" to type)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy
    }

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        type = intent.getIntExtra("type", 0)
        webView.settings.defaultTextEncodingName = "UTF-8"

        // 页面完成加载后注入修改
        webView.setOnPageFinishedListener {
            // For types 0, 1 and 2, scripts run only on the bundled asset pages, and the online
            // page is shown as served. For any other type, they run after every page load.
            if (type == 0 || type == 1 || type == 2) {
                if (isLoadFailed) {
                    injectPageScripts()
                }
            } else {
                injectPageScripts()
            }
        }

        // Type 1 falls into the else branch, so it gets the user agreement title.
        when (type) {
            0 -> {
                topBar.setTitle("隐私政策")
                requestPolicyInfo()
            }

            2 -> {
                topBar.setTitle("购买须知")
                // 先尝试联网获取URL
                requestPolicyInfo()
            }

            else -> {
                topBar.setTitle("用户协议")
                requestPolicyInfo()
            }
        }
    }

    /**
     * 请求隐私政策配置信息，成功后打开在线页面，失败则加载离线资产
     */
    private fun requestPolicyInfo() {
        showLoadingMessage("加载中...")

        // Type 1 maps to the user endpoint and type 2 to the VIP endpoint. Every other value,
        // including 0, uses the policy info endpoint.
        val apiPath = when (type) {
            1 -> "api/getUser/PackageName"
            2 -> "api/getVip/PackageName"
            else -> "api/getPolicyInfo"
        }

        // The call is bound to this activity through RxLife.toMain, so both callbacks run on the
        // main thread, where WebView calls are allowed.
        RxHttp.postForm(apiPath)
            .add("umengid", "com.mobile.selfdom.reight")
            .add("channelId", ChannelIdConfig.getValue())
            .asParser(object : SimpleParser<PolicyInfoModel>() {})
            .to(RxLife.toMain(this))
            .subscribe({ data ->
            dismissLoading()
            // Any code other than 200 is handled the same way as a network error.
            if (data.code == 200) {
                // pageUrl is appended directly to baseUrl, so it is expected to be a relative
                // path.
                webView.loadUrl(UrlConfig.baseUrl + data.obj.pageUrl)
            } else {
                isLoadFailed = true
                loadLocalPage()
            }
        }, { _ ->
            dismissLoading()
            // Mirrors the non-200 branch, so both failure paths end on the same asset page.
            isLoadFailed = true
            loadLocalPage()
        })
    }

    /**
     * 加载本地内置的HTML页面
     */
    private fun loadLocalPage() {
        // This mapping matches the apiPath choice: 1 gives the user agreement, 2 gives the VIP
        // page, and anything else gives the privacy policy.
        when (type) {
            1 -> webView.loadUrl("file:///android_asset/user_agreement.html")
            2 -> webView.loadUrl("file:///android_asset/vip.html")
            else -> webView.loadUrl("file:///android_asset/privacy_policy.html")
        }
    }

    /**
     * 注入JS修改页面内容
     */
    private fun injectPageScripts() {
        // These call functions that the loaded page defines; the empty callbacks discard the
        // results.
        webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')") {}
        webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')") {}
        webView.evaluateJavascript("setVipContent('字体下载，字体安装，颜文字，无广告打扰')") {}
        // The personalised-ad notice is injected only when opNoticeState returns true.
        val specialChannel = AdSdkHelper.opNoticeState()
        if (specialChannel) {
            webView.evaluateJavascript("setNotice('6.若您不想接受个性化广告服务，您可以在【我的-个性化推荐】进行关闭管理。若您选择关闭，您看到的广告数量不会减少，但本产品将不再向您展示个性化广告，您看到的广告将可能与您的偏好相关度降低')") {}
        }
        // The contact line is added only when the channel string resource equals "xiaomi".
        if ("xiaomi" == getString(R.string.channel)) {
            webView.evaluateJavascript("setQQ('或者添加QQ：123456789与我们取得联系。')") {}
        }
    }
}
