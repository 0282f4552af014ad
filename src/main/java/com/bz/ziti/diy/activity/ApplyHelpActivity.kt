package com.bz.ziti.diy.activity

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
            // finish(), so the screen leaves the back stack and does not return.
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_help
    }
}
