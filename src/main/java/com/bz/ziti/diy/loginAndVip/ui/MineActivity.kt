/*
 * Profile screen. `init` sets the name label, builds a menu whose items are icon resource ids, and
 * starts a refresh that repeats itself every 3 seconds. Menu clicks are dispatched by the icon id
 * at the tapped position, not by the position itself. Opening customer service sets
 * `pendingRefresh`; after that, each `RefreshHandler` tick asks for the unread count and pushes it
 * into the adapter. A `UserEvent` re-runs `refreshUserInfo`, and `onDestroy` removes queued ticks
 * to end the loop.
 */
package com.bz.ziti.diy.loginAndVip.ui

import adapter.MineAdapter
import android.Manifest
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ads.AdSdkHelper
import app.ads.BaseAdActivity
import app.login.UserManager
import com.bz.ziti.diy.activity.AboutUsActivity
import com.bz.ziti.diy.activity.PrivacyActivity
import com.bz.ziti.diy.loginAndVip.model.UserEvent
import com.hjq.permissions.XXPermissions
import com.mobile.selfdom.reight.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import service.CustomerService

/**
 * 个人中心页面
 */
class MineActivity : BaseAdActivity() {

    /**
     * Assigned in `init`. `RefreshHandler` checks `isInitialized` before touching it.
     */
    private lateinit var mAdapter: MineAdapter
    private val refreshHandler = RefreshHandler(Looper.getMainLooper())
    /**
     * Stays false until customer service is opened once. It is never reset, so polling goes on for
     * the rest of the screen's life.
     */
    private var pendingRefresh = false

    // 按id缓存已查找到的视图
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun getLayoutId() = R.layout.login_mine

    override fun init() {
        // Fills `tv_personal` from the saved user, or with a login/register prompt when logged
        // out.
        refreshUserInfo()
        findCachedView(R.id.tv_personal)!!.setOnClickListener { openUserCenter() }
        findCachedView(R.id.cl_vip)!!.setOnClickListener { openVipCenter() }

        // 构建菜单列表
        val serverList: MutableList<Int> = ArrayList<Int>()
        // The add order is the display order. Each id is both the row icon and the key that
        // `onMenuItemClick` matches on.
        serverList.add(R.mipmap.login_mine_personal)
        serverList.add(R.mipmap.icon_set_about_us)
        serverList.add(R.mipmap.icon_set_online_server)
        serverList.add(R.mipmap.icon_set_privacy_policy)
        serverList.add(R.mipmap.icon_set_user_agreement)
        // The notice row exists only when `opNoticeState` is true, and its icon reflects the
        // current personal-ads setting, so the list has 5 or 6 rows.
        val opNoticeState = AdSdkHelper.opNoticeState()
        if (opNoticeState) {
            if (AdSdkHelper.isPersonalAdsOpen()) {
                serverList.add(R.mipmap.icon_set_notice_open)
            } else {
                serverList.add(R.mipmap.icon_set_notice_close)
            }
        }
        mAdapter = MineAdapter(serverList)
        // Only the position is passed on; the item id is read back from the adapter.
        mAdapter.setOnItemClickListener { _, _, position ->
            onMenuItemClick(position)
        }

        // 配置RecyclerView
        val recycler_mine = findCachedView(R.id.recycler_mine) as RecyclerView
        recycler_mine.setLayoutManager(LinearLayoutManager(this@MineActivity))
        (recycler_mine.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        recycler_mine.setAdapter(mAdapter)

        // 启动刷新定时器（每3秒刷新一次）
        refreshHandler.scheduleRefresh()
    }

    private fun onMenuItemClick(index: Int) {
        // Uses the adapter's current value, so a notice row changed by `setData` still reaches the
        // same notice branch.
        val state = mAdapter.getItem(index)
        when (state) {
            R.mipmap.login_mine_personal -> openUserCenter()
            R.mipmap.icon_set_about_us -> startActivity<AboutUsActivity>()
            R.mipmap.icon_set_privacy_policy -> PrivacyActivity.start(context, 0)
            R.mipmap.icon_set_user_agreement -> PrivacyActivity.start(context, 1)
            // When logged out, this goes to login instead of opening the chat.
            R.mipmap.icon_set_online_server -> {
                if (UserManager.getInstance().isLoggedIn()) {
                    // Without the permissions a notice dialog is shown, and its only action opens
                    // the chat anyway. No permission is requested here.
                    if (hasRequiredPermissions()) {
                        CustomerService.getInstance().open()
                        // Unread polling starts on the next tick, at most 3000 ms later.
                        pendingRefresh = true
                    } else {
                        QMUIDialog.MessageDialogBuilder(context)
                            .setTitle("注意")
                            .setMessage("联系客服时如您需要发送语音、图片和文件，我们将会获取手机的录音、相机和存储权限。")
                            .addAction("知道了") { dialog, which ->
                                dialog.dismiss()
                                CustomerService.getInstance().open()
                                pendingRefresh = true
                            }.show()
                    }
                } else {
                    LoginIndexActivity.start(context, false)
                }
            }
            R.mipmap.icon_set_notice_close,
            R.mipmap.icon_set_notice_open -> {
                // Reads the live setting, not the row icon. For example, with ads open the row
                // becomes the close icon and ads are disabled; a second tap reverses both.
                if (AdSdkHelper.isPersonalAdsOpen()) {
                    mAdapter.setData(index, R.mipmap.icon_set_notice_close)
                    AdSdkHelper.setPersonalAdsEnabled(false)
                    Toast.makeText(this, "个性化推荐已关闭", Toast.LENGTH_SHORT).show()
                } else {
                    mAdapter.setData(index, R.mipmap.icon_set_notice_open)
                    AdSdkHelper.setPersonalAdsEnabled(true)
                    Toast.makeText(this, "个性化推荐已开启", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun openUserCenter() {
        if (UserManager.getInstance().isLoggedIn()) {
            startActivity<UserActivity>()
        } else {
            LoginIndexActivity.start(this, false)
        }
    }

    /**
     * When logged out, login is started with true, unlike `openUserCenter`, which passes false.
     */
    private fun openVipCenter() {
        if (UserManager.getInstance().isLoggedIn()) {
            startActivity<VipActivity>()
        } else {
            LoginIndexActivity.start(this, true)
        }
    }

    /**
     * True only if audio and camera are both granted and at least one storage permission is too.
     * For example, audio, camera and write storage granted gives true; audio alone gives false.
     */
    private fun hasRequiredPermissions(): Boolean {
        return XXPermissions.isGranted(
            context,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
        ) && (XXPermissions.isGranted(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                || XXPermissions.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    private fun refreshUserInfo() {
        if (UserManager.getInstance().isLoggedIn()) {
            val user = UserManager.getInstance().getUser()
            // Login type "1" shows the username; any other type shows the nickname.
            if ("1" == user.getLoginType()) {
                (findCachedView(R.id.tv_personal) as TextView).setText(user.getUsername())
            } else {
                (findCachedView(R.id.tv_personal) as TextView).setText(user.getNickName())
            }
        } else {
            (findCachedView(R.id.tv_personal) as TextView).setText("登录/注册")
        }
    }

    /**
     * Delivered on the main thread, so the label can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEventMessage(event: UserEvent) {
        refreshUserInfo()
    }

    override fun onDestroy() {
        // Clears pending ticks first; otherwise the handler keeps rescheduling itself after the
        // screen is gone.
        refreshHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The same memoizing lookup as on the login screen: found views are cached and null results
     * are looked up again.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * 内部Handler类，用于定时刷新Adapter
     */
    private inner class RefreshHandler(looper: Looper) : Handler(looper) {
        /**
         * Runs on the main looper about every 3000 ms.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Skips the unread query until customer service has been opened and the adapter
            // exists.
            if (pendingRefresh && this@MineActivity::mAdapter.isInitialized) {
                CustomerService.getInstance().queryUnreadCount { count -> mAdapter.updateUnreadCount(count) }
            }
            // Reschedules on every tick, whatever happened above, so the loop ends only when
            // `onDestroy` removes the message.
            scheduleRefresh()
        }

        /**
         * 调度下一次刷新
         */
        fun scheduleRefresh(): Boolean {
            // Queues one empty message for 3000 ms later. `handleMessage` does not read its code.
            return sendEmptyMessageDelayed(0x102, 3000)
        }
    }
}
