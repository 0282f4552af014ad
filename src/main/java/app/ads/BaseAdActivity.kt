package app.ads

import app.common.BaseActivity
import app.login.UserManager

/** A screen that may show an ad before an action: [startAdFlow] ends in [onAdReset]. */
abstract class BaseAdActivity : BaseActivity() {
    companion object {
        @JvmField
        var lastAdShownTime = 0L
        @JvmField
        var lastBannerShownTime = 0L
    }

    /** Shows an ad unless ads are off or the user is VIP, then goes on with [onAdReset]. */
    protected fun startAdFlow() {
        if (AdConfig.adSuppressed || UserManager.getInstance().isVip()) {
            onAdReset()
            return
        }
        lastAdShownTime = System.currentTimeMillis()
        onAdReset()
    }

    /** The action that waited for the ad. */
    protected open fun onAdReset() {}
}
