/*
 * Base for screens. onCreate runs preInit, then the platform's onCreate, then sets the layout,
 * binds views, and registers with EventBus only when the class has a @Subscribe method. It calls
 * init last, so init can use the bound views. onDestroy closes any loading dialog, unregisters and
 * unbinds. The tip helpers live in the companion so that BaseFragment can share them.
 */
package app.common

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import butterknife.ButterKnife
import butterknife.Unbinder
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** Base screen: lays out [getLayoutId], binds ButterKnife views, then calls [init]. */
abstract class BaseActivity : AppCompatActivity() {
    private var unbinder: Unbinder? = null
    private var loadingDialog: QMUITipDialog? = null

    @JvmField
    val context: Context = this

    protected open fun preInit() {}

    protected abstract fun getLayoutId(): Int

    protected abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        // preInit runs before super.onCreate and before the layout is set, so no views exist yet
        // when it runs.
        preInit()
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        unbinder = ButterKnife.bind(this)
        if (hasSubscriber(this)) EventBus.getDefault().register(this)
        init()
    }

    override fun onDestroy() {
        dismissLoading()
        // The check is isRegistered rather than hasSubscriber, so any registration of this screen
        // is undone here.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        unbinder?.unbind()
        super.onDestroy()
    }

    fun showLoadingMessage(msg: String) = showLoading(msg, true)

    fun showNonCancelableLoadingMessage(msg: String) = showLoading(msg, false)

    private fun showLoading(msg: String, cancelable: Boolean) {
        // An open loading dialog is closed first, so at most one is held and none is left behind
        // unclosed.
        dismissLoading()
        loadingDialog = QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(msg).create(cancelable).also { it.show() }
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun showSuccessTip(view: View, msg: String) = showTip(view, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, msg)

    fun showInfoTip(view: View, msg: String) = showTip(view, QMUITipDialog.Builder.ICON_TYPE_INFO, msg)

    fun showErrorTip(view: View, msg: String) = showTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, msg)

    companion object {
        /** Shows a short tip that closes itself after 1.5 s. */
        fun showTip(view: View, iconType: Int, msg: String) {
            val dialog = QMUITipDialog.Builder(view.context).setIconType(iconType).setTipWord(msg).create()
            dialog.show()
            // The delayed close is posted on the view; a dialog already dismissed by then is left
            // alone.
            view.postDelayed({ if (dialog.isShowing) dialog.dismiss() }, 1500)
        }

        /** EventBus refuses subscribers without a @Subscribe method. */
        fun hasSubscriber(any: Any) = any.javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }
    }
}
