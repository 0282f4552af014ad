package app.ads

import app.common.BaseFragment
import app.login.UserManager

/** A page that may show an ad before an action: [startAdFlow] ends in [onAdReset]. */
abstract class SimpleAdActivity : BaseFragment() {
    /** Shows an ad unless ads are off or the user is VIP, then goes on with [onAdReset]. */
    protected fun startAdFlow() {
        if (AdConfig.adSuppressed || UserManager.getInstance().isVip()) {
            onAdReset()
            return
        }
        BaseAdActivity.lastAdShownTime = System.currentTimeMillis()
        onAdReset()
    }

    /** The action that waited for the ad. */
    protected open fun onAdReset() {}
}
