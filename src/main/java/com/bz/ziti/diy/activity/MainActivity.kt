/*
 * Hosts the app's four main pages in a pager that cannot be swiped, driven by a bottom tab bar,
 * and starts user, feature-switch and version checks on launch. init builds the tabs before wiring
 * the pager to them. The order of fragments in setupPager must match the order of tabs in
 * setupTabs, because page index and tab index are paired. onResume removes the banner views for
 * VIP users.
 */
package com.bz.ziti.diy.activity

import adapter.FragmentAdapter
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.ads.BaseAdActivity
import com.bz.ziti.diy.fragment.FontSampleFragment
import com.bz.ziti.diy.fragment.HomeFragment
import com.bz.ziti.diy.fragment.Tab2Fragment
import com.bz.ziti.diy.loginAndVip.ui.MineFragment
import com.bz.ziti.diy.util.CheckVersionUtils
import com.bz.ziti.diy.util.FuncSwitchUtils
import com.mobile.selfdom.reight.R
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder
import app.common.BaseFragment
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.activity_main.*
import app.login.UserManager

class MainActivity : BaseAdActivity() {
    override fun getLayoutId(): Int = R.layout.activity_main

    private fun buildTab(
        builder: QMUITabBuilder,
        normalRes: Int,
        selectedRes: Int,
        title: String
    ): QMUITab = builder.setNormalDrawable(ContextCompat.getDrawable(this, normalRes))
        .setSelectedDrawable(ContextCompat.getDrawable(this, selectedRes))
        .setText(title).build(this)

    private fun setupPager() {
        val fragments: ArrayList<BaseFragment> = ArrayList()
        fragments.add(HomeFragment())
        fragments.add(Tab2Fragment())
        fragments.add(FontSampleFragment())
        fragments.add(MineFragment())

        pager.adapter = FragmentAdapter(supportFragmentManager, fragments)
        // A limit equal to the page count keeps all four fragments alive once they are created, so
        // switching tabs does not rebuild them.
        pager.offscreenPageLimit = fragments.size
        // Passing false keeps the tab titles added in setupTabs instead of taking them from the
        // adapter.
        tabs.setupWithViewPager(pager, false)
    }

    private fun setupTabs() {
        pager.setSwipeable(false)
        // Both the normal and the selected text size are 10dp in pixels, so the label does not
        // change size on selection.
        val textSize = QMUIDisplayHelper.dp2px(this, 10)
        val builder = tabs.tabBuilder()
        // The builder is shared by all four tabs, so these settings apply to each of them; gray is
        // the normal colour and pink the selected one.
        builder
            .setSelectedIconScale(1.0f)
            .setTextSize(textSize, textSize)
            .setColor(Color.parseColor("#B8B8B8"), Color.parseColor("#FB6085"))
            .setDynamicChangeIconColor(false)
            .skinChangeWithTintColor(false)

        tabs.addTab(buildTab(builder, R.mipmap.tab1_nor, R.mipmap.tab1_sel, "首页"))
        tabs.addTab(buildTab(builder, R.mipmap.tab2_nor, R.mipmap.tab2_sel, "字体"))
        tabs.addTab(buildTab(builder, R.mipmap.tab3_nor, R.mipmap.tab3_sel, "颜文字"))
        tabs.addTab(buildTab(builder, R.mipmap.tab4_nor, R.mipmap.tab4_sel, "我的"))

        tabs.notifyDataChanged()
    }

    override fun init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        setupTabs()
        setupPager()
        UserManager.getInstance().refresh()
        FuncSwitchUtils.getSwitchValue()
        CheckVersionUtils.checkAppVersion()
    }

    override fun onResume() {
        super.onResume()
        // The banner is cleared on every resume, so it also disappears for a user who became VIP
        // while another screen was open.
        if (UserManager.getInstance().isVip()) {
            if (bannerView.childCount > 0) {
                bannerView.removeAllViews()
            }
        }
    }
}
