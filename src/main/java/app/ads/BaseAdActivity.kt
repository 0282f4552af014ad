package app.ads

import android.view.ViewGroup
import app.common.BaseActivity
import app.login.UserManager
import com.mobile.selfdom.reight.R

/**
 * A screen with ads: a banner in its `bannerView` (none for VIP users), and an ad before an
 * action: [startAdFlow] ends in [onAdReset].
 */
abstract class BaseAdActivity : BaseActivity() {
    companion object {
        /** Least time between two full-screen ads, and between two banner loads. */
        const val AD_INTERVAL = 30_000L
        @JvmField
        var lastAdShownTime = 0L
        @JvmField
        var lastBannerShownTime = 0L

        /** Whether an ad may show now after one shown at [last]. */
        fun adDue(last: Long) = !AdConfig.adSuppressed && !UserManager.getInstance().isVip() &&
                AdSdkHelper.isInitialized() && System.currentTimeMillis() - last >= AD_INTERVAL
    }

    override fun onResume() {
        super.onResume()
        val banner = findViewById<ViewGroup?>(R.id.bannerView) ?: return
        // A banner loads only into an empty container. The time is stamped before the load, so a
        // failed load also waits 30 s.
        if (banner.childCount == 0 && adDue(lastBannerShownTime)) {
            lastBannerShownTime = System.currentTimeMillis()
            AdSdkHelper.showBanner(this, banner)
        }
    }

    /** Shows an ad unless ads are off, the user is VIP or an ad showed lately, then goes on with [onAdReset]. */
    protected fun startAdFlow() {
        if (!adDue(lastAdShownTime)) {
            onAdReset()
            return
        }
        // The time is stamped before showing, so an ad that fails to load still starts the 30 s
        // gap.
        lastAdShownTime = System.currentTimeMillis()
        AdSdkHelper.showAd(this) { onAdReset() }
    }

    /** The action that waited for the ad. */
    protected open fun onAdReset() {}
}
