package com.bz.ziti.diy.activity

import android.view.View
import app.ads.BaseAdActivity
import com.mobile.selfdom.reight.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class ApplyHelpActivity : BaseAdActivity() {

    /**
     * Only the title and back handling are set here; the rest of the screen comes from the layout.
     */
    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("安装成功")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
                finishOnClick(this,it)
        }
    }

    override fun getLayoutId(): Int {
        return com.mobile.selfdom.reight.R.layout.activity_apply_help
    }
    /**
     * Closes the screen with finish(), so it leaves the back stack and does not return.
     */
    private fun finishOnClick(activity: ApplyHelpActivity, view: View){
        activity.finish()
    }
}
