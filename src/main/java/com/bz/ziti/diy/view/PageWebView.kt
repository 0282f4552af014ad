/*
 * Turns on JavaScript and installs its own WebViewClient, whose onPageFinished passes the URL (or
 * "" when it is null) to the single listener. Setting a new listener replaces the old one.
 * Assigning another webViewClient to this view would drop that callback.
 */
package com.bz.ziti.diy.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/** A WebView that runs page scripts and tells a listener when a page has finished loading. */
@SuppressLint("SetJavaScriptEnabled")
class PageWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    private var pageFinishedListener: ((String) -> Unit)? = null

    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                pageFinishedListener?.invoke(url ?: "")
            }
        }
    }

    fun setOnPageFinishedListener(listener: (String) -> Unit) {
        pageFinishedListener = listener
    }
}
