/*
 * Wraps an in-memory HTML string as a web view document that can be sent through a Parcel. load
 * picks loadData when there is no base URL and loadDataWithBaseURL otherwise, and passes the MIME
 * type, encoding and history URL along. writeToParcel and Creator write and read the fields in the
 * same fixed order, so the two must change together.
 */
package se.sj.android.ui

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.webkit.WebView
import se.sj.android.ui.WebViewActivity.UrlHandler

data class HtmlDocument @JvmOverloads constructor(
        private val html: String,
        override val title: String,
        private val baseUrl: String? = null,
        override val zoomEnabled: Boolean = true,
        override val handleUrls: Boolean = true,
        private val mimeType: String = "text/html",
        private val encoding: String = "UTF-8",
        private val historyUrl: String? = null,
        override val doneLabel: String? = null,
        override val urlHandler: UrlHandler? = null
) : WebViewDocument() {

    override val showProgress: Boolean = false

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun applySettings(webView: WebView) {
        super.applySettings(webView)
        // DOM storage is on only when baseUrl exactly equals ASSETS_URL; TextUtils.equals yields
        // false for a null baseUrl.
        webView.settings.domStorageEnabled = TextUtils.equals(baseUrl, ASSETS_URL)
    }

    override fun load(webView: WebView) {
        // historyUrl is only used in the else branch; with a null baseUrl it is ignored.
        if (baseUrl == null) {
            webView.loadData(html, mimeType, encoding)
        } else {
            webView.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, historyUrl)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.html)
        dest.writeString(this.title)
        dest.writeString(this.baseUrl)
        // Booleans are written as 1 or 0, and createFromParcel turns them back with != 0.
        dest.writeInt(if (this.zoomEnabled) 1 else 0)
        dest.writeInt(if (this.handleUrls) 1 else 0)
        dest.writeString(this.mimeType)
        dest.writeString(this.encoding)
        dest.writeString(this.historyUrl)
        dest.writeString(this.doneLabel)
        // A null handler writes null; a non-null handler must be Parcelable or this cast throws.
        dest.writeParcelable(this.urlHandler as Parcelable?, flags)
    }

    class Creator : Parcelable.Creator<HtmlDocument> {
        override fun createFromParcel(source: Parcel): HtmlDocument {
            // Reads must follow writeToParcel's order; the four !! fields always hold non-null
            // strings when written.
            return HtmlDocument(
                    html = source.readString()!!,
                    title = source.readString()!!,
                    baseUrl = source.readString(),
                    zoomEnabled = source.readInt() != 0,
                    handleUrls = source.readInt() != 0,
                    mimeType = source.readString()!!,
                    encoding = source.readString()!!,
                    historyUrl = source.readString(),
                    doneLabel = source.readString(),
                    urlHandler = source.readParcelable<Parcelable>(
                            HtmlDocument::class.java.classLoader
                    ) as UrlHandler?
            )
        }

        override fun newArray(size: Int): Array<HtmlDocument?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        const val ASSETS_URL = "file:///android_asset/"

        @JvmField
        val CREATOR: Parcelable.Creator<HtmlDocument> = Creator()
    }
}
