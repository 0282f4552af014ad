/*
 * Shows a modal VIP-expired dialog that the back key and outside touches cannot dismiss; its
 * positive button reports action 1 to the caller.
 */
package com.bz.ziti.diy.view

import android.app.Dialog
import android.content.Context
import com.mobile.selfdom.reight.R
import ext.singleClick
import kotlinx.android.synthetic.main.dialog_vip_expire.*

class VipExpireDialog(
    context: Context,
    backgroundRes: Int = R.drawable.btn_dialog_positive,
    event: (action: Int) -> Unit = { println(it) }
) : Dialog(context, R.style.CustomDialog) {

    init {
        setContentView(R.layout.dialog_vip_expire)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The background defaults to the positive-button drawable.
        tvPositive.setBackgroundResource(backgroundRes)
        tvPositive.singleClick {
            event(1)
        }

    }


}
