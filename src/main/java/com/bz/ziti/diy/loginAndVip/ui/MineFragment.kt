package com.bz.ziti.diy.loginAndVip.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.ads.AdSdkHelper
import app.common.BaseFragment
import app.login.QuickLoginManager
import app.login.UserManager

import com.mobile.selfdom.reight.R
import com.bz.ziti.diy.activity.AboutUsActivity
import com.bz.ziti.diy.activity.PrivacyActivity
import com.bz.ziti.diy.loginAndVip.model.UserEvent
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.jetbrains.anko.startActivity

import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import adapter.MineAdapter

import service.CustomerService

class MineFragment : BaseFragment() {

    private lateinit var mAdapter: MineAdapter
    private var permissionGranted: Boolean = false
    /**
     * Runs on the main looper and re-posts message 258 every 3000 ms, so the unread count is
     * queried every 3 s once support chat has started. The loop ends with the view, and lazyLoad
     * starts it again with a new one.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The callback touches mAdapter, which is only set in lazyLoad, and the query only runs
            // after the user has opened support chat.
            if (permissionGranted && ::mAdapter.isInitialized) {
                CustomerService.getInstance().queryUnreadCount { count -> mAdapter.updateUnreadCount(count) }
            }
            sendEmptyMessageDelayed(258, 3000L)
        }
    }

    private fun openUserCenter() {
        if (UserManager.getInstance().isLoggedIn()) {
            requireActivity().startActivity<UserActivity>()
        } else {
            LoginIndexActivity.start(context, false)
        }
    }

    private fun openVipPage() {
        if (UserManager.getInstance().isLoggedIn()) {
            requireActivity().startActivity<VipActivity>()
        } else {
            LoginIndexActivity.start(context, true)
        }
    }

    /**
     * Audio and camera are both required; for storage, either the all-files grant or the legacy
     * write grant is enough.
     */
    private fun hasRequiredPermissions(): Boolean {
        return XXPermissions.isGranted(mContext, Permission.RECORD_AUDIO, Permission.CAMERA) &&
            (XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE) ||
                XXPermissions.isGranted(mContext, Permission.WRITE_EXTERNAL_STORAGE))
    }

    override fun lazyLoad() {
        registerEventBus()
        refreshUserInfo()

        requireView().findViewById<TextView>(R.id.tv_personal).setOnClickListener {
            openUserCenter()
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_vip).setOnClickListener {
            openVipPage()
        }

        val settingMenuIds = arrayListOf(
            R.mipmap.login_mine_personal,
            R.mipmap.icon_set_about_us,
            R.mipmap.icon_set_online_server,
            R.mipmap.icon_set_privacy_policy,
            R.mipmap.icon_set_user_agreement,
        )
        // The personalised-ads row is added only when the notice switch is on. Its icon shows the
        // current state, so one id is always left for the click handler to match.
        val isPersonalEnable = AdSdkHelper.opNoticeState()
        if (isPersonalEnable) {
            if (AdSdkHelper.isPersonalAdsOpen()) {
                settingMenuIds.add(R.mipmap.icon_set_notice_open)
            } else {
                settingMenuIds.add(R.mipmap.icon_set_notice_close)
            }
        }

        mAdapter = MineAdapter(settingMenuIds)
        // Rows are told apart by their icon resource id rather than by position, so the order of
        // settingMenuIds can change freely.
        mAdapter.setOnItemClickListener { _, _, position ->
            when (mAdapter.getItem(position)) {
                R.mipmap.login_mine_personal -> {
                    openUserCenter()
                }
                R.mipmap.icon_set_about_us -> {
                    requireActivity().startActivity<AboutUsActivity>()
                }
                R.mipmap.icon_set_online_server -> {
                    // A guest is sent to login and polling never starts, so the handler queries
                    // nothing.
                    if (!UserManager.getInstance().isLoggedIn()) {
                        LoginIndexActivity.start(mContext, false)
                        return@setOnItemClickListener
                    }
                    if (hasRequiredPermissions()) {
                        CustomerService.getInstance().open()
                        permissionGranted = true
                    } else {
                        // Polling starts even without the permissions; the dialog only explains
                        // them and requests nothing.
                        QMUIDialog.MessageDialogBuilder(mContext)
                            .setTitle("注意")
                            .setMessage("联系客服时如您需要发送语音、图片和文件，我们将会获取手机的录音、相机和存储权限。")
                            .addAction("知道了") { dialog, _ ->
                                dialog.dismiss()
                                CustomerService.getInstance().open()
                                permissionGranted = true
                            }
                            .show()
                    }
                }
                R.mipmap.icon_set_privacy_policy -> {
                    PrivacyActivity.start(activity, 0)
                }
                R.mipmap.icon_set_user_agreement -> {
                    PrivacyActivity.start(activity, 1)
                }
                // Swaps the row icon first, then flips the stored setting, so the next tap reads
                // the new state through isPersonalAdsOpen.
                R.mipmap.icon_set_notice_open, R.mipmap.icon_set_notice_close -> {
                    if (AdSdkHelper.isPersonalAdsOpen()) {
                        mAdapter.setData(position, R.mipmap.icon_set_notice_close)
                        AdSdkHelper.setPersonalAdsEnabled(false)
                        Toast.makeText(requireActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show()
                    } else {
                        mAdapter.setData(position, R.mipmap.icon_set_notice_open)
                        AdSdkHelper.setPersonalAdsEnabled(true)
                        Toast.makeText(requireActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        val list = requireView().findViewById<RecyclerView>(R.id.recycler_mine)
        list.layoutManager = LinearLayoutManager(context)
        (list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        list.adapter = mAdapter

        // Starts the 3 s loop that queries the unread count.
        handler.sendEmptyMessageDelayed(258, 3000L)
    }

    private fun refreshUserInfo() {
        if (UserManager.getInstance().isLoggedIn()) {
            val user = UserManager.getInstance().getUser()
            // Login type "1" shows the username; any other type shows the nickname.
            if ("1" == user.getLoginType()) {
                requireView().findViewById<TextView>(R.id.tv_personal).setText(user.getUsername())
            } else {
                requireView().findViewById<TextView>(R.id.tv_personal).setText(user.getNickName())
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_personal).setText("登录/注册")
        }

        // The number prefetch runs 500 ms after every refresh, including the refreshes sent by
        // UserEvent.
        requireView().findViewById<TextView>(R.id.tv_personal).postDelayed({
            refreshUserStateDelayed()
        }, 500)
    }

    private fun refreshUserStateDelayed() {
        QuickLoginManager.getInstance().prefetchNumber()
    }

    /**
     * Delivered on the main thread because refreshUserInfo touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEventMessage(event: UserEvent) {
        refreshUserInfo()
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.login_mine
    }
}
