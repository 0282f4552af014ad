package permission

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.HandlerCompat
import com.doris.media.picker.R
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.PermissionFragment
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

/**
 * Unified permission request interceptor.
 *
 * Provides:
 * - A description popup shown while permissions are being requested.
 * - A confirmation dialog before special permissions are requested.
 * - Denial handling with "Don't ask again" detection and a dialog
 *   leading to the permission settings page.
 */
class PermissionInterceptor(
    private var mTitle: String,
    private val mContent: String
) : IPermissionInterceptor {

    private var mPermissionPopup: PopupWindow? = null
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var requesting: Boolean = false

    private fun isManageStorageUnsupported(permission: String): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
            TextUtils.equals(Permission.MANAGE_EXTERNAL_STORAGE, permission)
    }

    /**
     * Entry point: categorise requested permissions into special vs normal,
     * decide whether to show a rationale dialog, then dispatch to
     * [PermissionFragment] for the actual system request.
     */
    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        // Set before any dialog branch so the delayed popup in launchRequest sees an active
        // request.
        requesting = true

        val deniedPermissions = XXPermissions.getDenied(activity, allPermissions)
        val orientation = activity.resources.configuration.orientation
        // The title lists only still-denied permissions, so granted ones are not named again in
        // the popup or dialog.
        mTitle = PermissionHelper.getPermissionString(deniedPermissions.toMutableList())

        var isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
        val specialList = ArrayList<String>()
        val regularList = ArrayList<String>()

        for (permission in allPermissions) {
            // MANAGE_EXTERNAL_STORAGE below API 30 is grouped with the special permissions, so it
            // goes through the confirmation dialog path.
            if (XXPermissions.isSpecial(permission) || isManageStorageUnsupported(permission)) {
                specialList.add(permission)
            } else {
                regularList.add(permission)
            }
            // One ungranted special permission forces the dialog branch; the loop goes on, so the
            // later permissions are sorted into their lists too.
            if (XXPermissions.isSpecial(permission)
                && !XXPermissions.isGranted(activity, permission)
                && !isManageStorageUnsupported(permission)
            ) {
                isPortrait = false
            }
        }

        if (isPortrait) {
            // Passes the requesting flag as popupEnabled, so the popup shows only while this
            // request is active.
            launchRequest(activity, ArrayList(deniedPermissions), callback, requesting)
        } else if (specialList.isEmpty()) {
            // In landscape with no special permission the request goes ahead without the popup.
            launchRequest(activity, ArrayList(deniedPermissions), callback, false)
        } else {
            val dialog: QMUIDialog.MessageDialogBuilder =
                QMUIDialog.MessageDialogBuilder(activity)
                    .setCancelable(false)
            dialog.setTitle(mTitle)
            dialog.setMessage(mContent)
            // Cancelling reports only the special permissions as denied, with doNotAskAgain false.
            dialog.addAction("取消") { btnDialog, _ ->
                btnDialog.dismiss()
                callback?.onDenied(specialList, false)
            }
            dialog.addAction("授权") { btnDialog, _ ->
                btnDialog.dismiss()
                // The special permissions are requested first; RetryPermissionCallback then
                // requests the regular ones only if every special one was granted.
                PermissionFragment.launch(
                    activity,
                    specialList,
                    this,
                    RetryPermissionCallback(
                        regularList,
                        this,
                        activity,
                        callback
                    )
                )
            }
            dialog.show()
        }
    }

    /**
     * Actually fires the system request via [PermissionFragment], then
     * schedules the info popup after a short delay.
     */
    internal fun launchRequest(
        activity: Activity,
        permissions: ArrayList<String>,
        callback: OnPermissionCallback?,
        popupEnabled: Boolean = true
    ) {
        // The popup is delayed 300 ms so it appears over the system dialog; a fast finish clears
        // the popup before it is shown.
        PermissionFragment.launch(activity, permissions, this, callback)
        // Tagged with the callback, so that the end of this request drops it.
        HandlerCompat.postDelayed(handler, { showPopupDelayed(popupEnabled, activity, this) }, callback, 300L)
    }

    /** Delivers per-group grant results to the caller. */
    override fun grantedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        grantedPermissions: List<String>,
        allGranted: Boolean,
        callback: OnPermissionCallback?
    ) {
        callback?.onGranted(grantedPermissions, allGranted)
    }

    /** Handles denial: shows settings dialog if user chose "don't ask again". */
    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        // The caller hears of the denial before any settings dialog or toast is shown.
        callback?.onDenied(deniedPermissions, doNotAskAgain)

        // A permanent denial can only be undone in system settings, so the dialog leads there; a
        // plain denial gets only a toast.
        if (doNotAskAgain) {
            // The title is rebuilt so the settings dialog names only the denied permissions.
            mTitle = PermissionHelper.getPermissionString(deniedPermissions.toMutableList())
            showSettingsDialog(activity, allPermissions, deniedPermissions, callback)
        } else {
            Toast.makeText(activity, "未授予权限，会导致功能无法使用", Toast.LENGTH_SHORT).show()
        }
    }

    /** Dismisses the info popup and resets state. */
    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        skipRequest: Boolean,
        callback: OnPermissionCallback?
    ) {
        // Cleared so a popup still waiting on the handler can be told the request has ended.
        requesting = false
        // A popup of this request still waiting is dropped; a second round's has another callback.
        handler.removeCallbacksAndMessages(callback)
        dismissPermissionPopup()
    }

    // ---------------------------------------------------------------
    //  Private helpers
    // ---------------------------------------------------------------

    private fun showPopupDelayed(
        requesting: Boolean,
        activity: Activity,
        interceptor: PermissionInterceptor
    ) {
        // This checks the flag captured when the request was posted, not the field's current
        // value.
        if (!requesting) return
        // Showing a popup on a finishing or destroyed window would fail, so the step is skipped.
        if (activity.isFinishing || activity.isDestroyed) return

        val decorView = activity.window.decorView as ViewGroup
        interceptor.showPermissionPopup(activity, decorView)
    }

    /** Shows the permission description popup at the top of the window. */
    private fun showPermissionPopup(activity: Activity, decorView: ViewGroup) {
        // The popup is created once and reused; later requests only update its text.
        if (mPermissionPopup == null) {
            val inflater = LayoutInflater.from(activity)
            val popupView = inflater
                .inflate(R.layout.media_picker_popup_permission_description, decorView, false)
            mPermissionPopup = PopupWindow(activity).apply {
                contentView = popupView
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                animationStyle = android.R.style.Animation_Dialog
                isTouchable = true
                isOutsideTouchable = true
                // Setting a background drawable lets outside touches dismiss the popup.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        val popup = mPermissionPopup!!

        popup.contentView.findViewById<TextView>(R.id.mediaPicker_permission_title).text = mTitle
        popup.contentView.findViewById<TextView>(R.id.mediaPicker_permission_content).text = mContent
        popup.showAtLocation(decorView, Gravity.TOP, 0, 0)
    }

    private fun dismissPermissionPopup() {
        val popup = mPermissionPopup ?: return
        if (!popup.isShowing) return
        popup.dismiss()
    }

    private fun showSettingsDialog(
        activity: Activity?,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        // The dialog is shown only on a live activity, since this can run after the user returns
        // from settings.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        val dialog: QMUIDialog.MessageDialogBuilder =
            QMUIDialog.MessageDialogBuilder(activity)
                .setCancelable(false)
        dialog.setTitle(mTitle)
        dialog.setMessage("获取失败或被禁止，请手动授予权限。\n\n" + mContent)
        dialog.addAction("取消") { btnDialog, _ ->
            dismissPermissionPopup()
            btnDialog.dismiss()
        }
        dialog.addAction("前往授权") { btnDialog, _ ->
            btnDialog.dismiss()
            XXPermissions.startPermissionActivity(
                activity,
                deniedPermissions,
                SettingsPageCallback(
                    this,
                    callback,
                    allPermissions,
                    activity
                )
            )
        }
        dialog.show()
    }

    // ===================================================================
    //  Callback adapters
    // ===================================================================

    /**
     * After the special permissions are granted, requests the remaining
     * common permissions; otherwise forwards the results to the caller.
     */
    class RetryPermissionCallback(
        private val commonPermissions: ArrayList<String>,
        private val interceptor: PermissionInterceptor,
        private val activity: Activity,
        private val callback: OnPermissionCallback?
    ) : OnPermissionCallback {
        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            // The log shows whether the regular permissions will be requested in a second round.
            Log.d("testXX", "-----------allGranted:" + allGranted + "   ------" + commonPermissions.size + "---")
            // An empty regular list means the special grant is the final result.
            if (allGranted && commonPermissions.isNotEmpty()) {
                // The second round uses the default popupEnabled of true.
                interceptor.launchRequest(activity, commonPermissions, callback)
            } else {
                callback?.onGranted(permissions, allGranted)
            }
        }

        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            callback?.onDenied(permissions, doNotAskAgain)
        }
    }

    /**
     * Returned from the system settings activity after the user returns
     * from granting permissions externally.
     */
    class SettingsPageCallback(
        private val interceptor: PermissionInterceptor,
        private val callback: OnPermissionCallback?,
        private val allPermissions: List<String>,
        private val activity: Activity
    ) : OnPermissionPageCallback {
        override fun onGranted() {
            interceptor.dismissPermissionPopup()
            // Reports every requested permission as granted, not only the ones that were denied.
            callback?.onGranted(allPermissions, true)
        }

        override fun onDenied() {
            // Permissions are checked again so the repeated dialog names only those still denied.
            val deniedPermissions = XXPermissions.getDenied(activity, allPermissions)
            // The dialog keeps coming back until everything is granted or the user cancels.
            interceptor.showSettingsDialog(activity, allPermissions, deniedPermissions, callback)
        }
    }
}
