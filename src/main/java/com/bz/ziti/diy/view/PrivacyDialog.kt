/*
 * showPrivacy reads a boolean from the "privacy" preferences and builds the dialog only while
 * agreement is missing. Back and outside taps cannot cancel the dialog, so the user leaves only
 * through agree or disagree. The text is assembled from string resources with two clickable spans
 * that open PrivacyActivity. Agree stores the flag, then dismisses and calls onPositiveClick.
 * Disagree dismisses and calls onNegativeClick without storing anything, so the next showPrivacy
 * shows the dialog again.
 */
package com.bz.ziti.diy.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.bz.ziti.diy.activity.PrivacyActivity
import com.mobile.selfdom.reight.R
import kotlinx.android.synthetic.main.dialog_privacy.*

/**
 * First-start privacy dialog: the policy text with links to the privacy policy (type 0) and the
 * user agreement (type 1); agreeing is remembered.
 */
class PrivacyDialog(context: Context, private val listener: OnClickBottomListener) :
    Dialog(context, R.style.CustomDialog) {

    interface OnClickBottomListener {
        fun onPositiveClick()

        fun onNegativeClick()
    }

    init {
        setContentView(R.layout.dialog_privacy)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val text = SpannableStringBuilder(context.getString(R.string.privacy_content_start, context.getString(R.string.app_name)))
        appendLink(text, R.string.privacy_policy_link, 0)
        text.append(context.getString(R.string.privacy_and))
        appendLink(text, R.string.user_agreement_link, 1)
        text.append(context.getString(R.string.privacy_content_end))
        tv_privacy_content.text = text
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tv_privacy_content.movementMethod = LinkMovementMethod.getInstance()
        tv_agree.setOnClickListener {
            // apply updates the in-memory preferences at once and writes to disk later, so a
            // following showPrivacy already sees true.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, true).apply()
            dismiss()
            listener.onPositiveClick()
        }
        tv_disagree.setOnClickListener {
            dismiss()
            listener.onNegativeClick()
        }
    }

    private fun appendLink(text: SpannableStringBuilder, linkRes: Int, type: Int) {
        // The start is taken before appending, so the span covers exactly the link text. With 20
        // characters so far and a 6-character link, the span runs from 20 to 26.
        val start = text.length
        text.append(context.getString(linkRes))
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyActivity.start(context, type)
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    companion object {
        private const val PREFS = "privacy"
        private const val KEY_AGREED = "agreed"

        /** Shows the dialog unless the user has agreed before; returns whether it was shown. */
        @JvmStatic
        fun showPrivacy(activity: Activity, listener: OnClickBottomListener): Boolean {
            // The default of false means a first start, or cleared data, shows the dialog.
            if (activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false)) {
                return false
            }
            PrivacyDialog(activity, listener).show()
            return true
        }
    }
}
