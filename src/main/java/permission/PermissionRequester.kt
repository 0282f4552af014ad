package permission

import android.app.Activity
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Centralized runtime permission request orchestration.
 *
 * Wraps [XXPermissions] flows with a [PermissionCallback]
 * interface and a [PermissionInterceptor] setup.
 */
object PermissionRequester {

    // ===================================================================
    //  Public API
    // ===================================================================

    /**
     * Requests [permissions] from an [Activity].
     *
     * @param activity          host activity (must not be null)
     * @param permissionObjective human-readable reason shown in the
     *                           permission interceptor dialog
     * @param callback          result callback; pass `null` if only
     *                           side-effects are desired
     * @param permissions       one or more Manifest permission strings
     */
    @JvmStatic
    fun requestFromActivity(
        activity: Activity,
        permissionObjective: String,
        callback: PermissionCallback?,
        vararg permissions: String
    ) {
        // Both the interceptor's title and the requested permissions come from the same vararg, so
        // the dialog and popup describe exactly what is asked for.
        XXPermissions.with(activity)
            .permission(permissions)
            .interceptor(
                PermissionInterceptor(
                    PermissionHelper.getPermissionString(permissions.toMutableList()),
                    permissionObjective
                )
            )
            .request(forward(callback))
    }

    /**
     * Requests [permissions] from an [Fragment].
     *
     * Functionally identical to [requestFromActivity] but fed through the
     * fragment lifecycle path for XXPermissions.
     *
     * @param fragment           host fragment
     * @param permissionObjective human-readable reason for the interceptor
     * @param callback           result callback; pass `null` for side-effects
     * @param permissions        one or more Manifest permission strings
     */
    @JvmStatic
    fun requestFromFragment(
        fragment: Fragment,
        permissionObjective: String,
        callback: PermissionCallback?,
        vararg permissions: String
    ) {
        // Uses the fragment's host for the request, so results tie to the fragment rather than to
        // a bare activity.
        XXPermissions.with(fragment)
            .permission(permissions)
            .interceptor(
                PermissionInterceptor(
                    PermissionHelper.getPermissionString(permissions.toMutableList()),
                    permissionObjective
                )
            )
            .request(forward(callback))
    }

    /** The library's result, told to [callback]: onGranted once all are granted, else onDenied. */
    private fun forward(callback: PermissionCallback?) = object : OnPermissionCallback {
        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            // A null callback is allowed, so the grant is silently ignored when no listener was
            // supplied; a partial grant is followed by onDenied.
            if (allGranted) {
                callback?.onGranted()
            }
        }

        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            // Any denial lands here, also when nothing was granted; the interceptor shows its own
            // dialog or toast after this runs.
            callback?.onDenied()
        }
    }

    // ===================================================================
    //  Nested callback contract
    // ===================================================================

    /**
     * Result callback of a permission request.
     */
    interface PermissionCallback {

        /**
         * Called when **at least one** permission is denied.
         *
         * The default implementation does nothing.
         */
        fun onDenied() {}

        /**
         * Called when **all** requested permissions have been granted.
         */
        fun onGranted()
    }
}
