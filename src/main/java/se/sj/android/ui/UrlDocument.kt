/*
 * Describes a URL for WebViewActivity to show. It is Parcelable, with its ImmutableMap of headers
 * written through SjParceler. It always shows progress, turns on JavaScript and DOM storage, and
 * loads the URL with any extra headers.
 */
package se.sj.android.ui

import android.annotation.SuppressLint
import android.os.Parcelable
import android.webkit.WebView
import com.melsanor.apputils.common.collect.ImmutableMap
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import se.sj.android.util.SjParceler

@Parcelize
@TypeParceler<ImmutableMap<String, String>, SjParceler>()
data class UrlDocument(
        val url: String,
        override val title: String,
        val additionalHeaders: ImmutableMap<String, String> = ImmutableMap.of(),
        override val zoomEnabled: Boolean = true,
        override val handleUrls: Boolean = true,
        override val doneLabel: String? = null,
        override val urlHandler: WebViewActivity.UrlHandler? = null
) : WebViewDocument(), Parcelable {
    override val showProgress: Boolean
        get() = true

    @SuppressLint("SetJavaScriptEnabled")
    override fun applySettings(webView: WebView) {
        // The base settings are applied first, so the two flags set below take effect over them.
        super.applySettings(webView)
        with(webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
    }

    override fun load(webView: WebView) {
        // WebView sends these headers only with this initial request, not with later navigations
        // or subresource loads.
        webView.loadUrl(url, additionalHeaders)
    }
}
