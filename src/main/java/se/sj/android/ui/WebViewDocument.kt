/*
 * Base for content shown by WebViewActivity: subclasses supply the title, flags, done label,
 * loading and an optional URL handler, and are Parcelable to travel in intent extras.
 */
package se.sj.android.ui

import android.os.Parcelable
import android.webkit.WebView

abstract class WebViewDocument : Parcelable {

    abstract val title: String
    abstract val showProgress: Boolean
    abstract val zoomEnabled: Boolean
    abstract val handleUrls: Boolean
    abstract val doneLabel: String?

    abstract fun load(webView: WebView)

    open fun applySettings(webView: WebView) = webView.settings.run {
        setSupportZoom(zoomEnabled)
        builtInZoomControls = zoomEnabled
    }

    abstract val urlHandler: WebViewActivity.UrlHandler?
    fun overrideLoading(activity: WebViewActivity, url: String): Boolean {
        // With no handler this is false, leaving the choice to handleUrls.
        return urlHandler?.handleUrl(activity, url) ?: false
    }
}
