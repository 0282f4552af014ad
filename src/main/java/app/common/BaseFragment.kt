/*
 * Base for pages. It inflates the layout without attaching it and keeps the context and hosting
 * activity from attach. It runs onFirstShow on the first resume after each view creation, because
 * onViewCreated clears the flag. EventBus registration is opt-in through registerEventBus and is
 * undone with the view. A result with XXPermissions' request code is passed to
 * onSystemPermissionBack. Loading and tip dialogs match BaseActivity's.
 */
package app.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import org.greenrobot.eventbus.EventBus

/** Base page: inflates [getLayoutId]; [onFirstShow] (by default [lazyLoad]) runs on the first resume. */
abstract class BaseFragment : Fragment() {
    protected lateinit var mContext: Context
    protected lateinit var mActivity: FragmentActivity
    private var shown = false
    private var loadingDialog: QMUITipDialog? = null

    protected abstract fun getLayoutId(): Int

    protected open fun lazyLoad() {}

    protected open fun onFirstShow() = lazyLoad()

    /** Called when the user comes back from a system permission page. */
    open fun onSystemPermissionBack() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // mContext and mActivity are lateinit, so reading them before the first attach throws.
        mActivity = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the flag on each new view makes a page whose view was destroyed and rebuilt
        // load again on its next resume.
        shown = false
    }

    /** Registers this page with EventBus until its view is destroyed. */
    protected fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /** A request of XXPermissions that went through a system settings page answers with its code. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == XXPermissions.REQUEST_CODE) onSystemPermissionBack()
    }

    override fun onResume() {
        super.onResume()
        if (!shown) {
            shown = true
            onFirstShow()
        }
    }

    override fun onDestroyView() {
        dismissLoading()
        // Unregistering here matches the view lifetime promised by registerEventBus; the
        // isRegistered check covers pages that never registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    fun showLoading(msg: String) {
        dismissLoading()
        // create(false) makes this loading dialog non-cancelable by the user.
        loadingDialog = QMUITipDialog.Builder(mContext).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(msg).create(false).also { it.show() }
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun showSuccessTip(view: View, msg: String) = BaseActivity.showTip(view, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, msg)

    fun showInfoTip(view: View, msg: String) = BaseActivity.showTip(view, QMUITipDialog.Builder.ICON_TYPE_INFO, msg)

    fun showErrorTip(view: View, msg: String) = BaseActivity.showTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, msg)
}
