package app.ads

import app.common.BaseFragment

/** A page that may show an ad before an action: [startAdFlow] ends in [onAdReset]. */
abstract class BaseAdFragment : BaseFragment() {
    /** Shows an ad unless ads are off, the user is VIP or an ad showed lately, then goes on with [onAdReset]. */
    protected fun startAdFlow() {
        // This uses the activity's shared clock, so pages and screens together keep the 30 s gap
        // between full-screen ads.
        if (!BaseAdActivity.adDue(BaseAdActivity.lastAdShownTime)) {
            onAdReset()
            return
        }
        BaseAdActivity.lastAdShownTime = System.currentTimeMillis()
        AdSdkHelper.showAd(mActivity) { onAdReset() }
    }

    /** The action that waited for the ad. */
    protected open fun onAdReset() {}
}
