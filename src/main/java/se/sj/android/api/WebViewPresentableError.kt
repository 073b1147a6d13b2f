/*
 * Wraps a WebView load failure code as a PresentableError that the user always sees with the
 * generic unknown-error title and message, while code() keeps the specific cause as a readable
 * string. The single Int field is both the data class key and the only value written to and read
 * back from a Parcel, so writeToParcel and CREATOR must stay in step.
 */
package se.sj.android.api

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.webkit.WebViewClient.ERROR_AUTHENTICATION
import android.webkit.WebViewClient.ERROR_BAD_URL
import android.webkit.WebViewClient.ERROR_CONNECT
import android.webkit.WebViewClient.ERROR_FAILED_SSL_HANDSHAKE
import android.webkit.WebViewClient.ERROR_FILE
import android.webkit.WebViewClient.ERROR_FILE_NOT_FOUND
import android.webkit.WebViewClient.ERROR_HOST_LOOKUP
import android.webkit.WebViewClient.ERROR_IO
import android.webkit.WebViewClient.ERROR_PROXY_AUTHENTICATION
import android.webkit.WebViewClient.ERROR_REDIRECT_LOOP
import android.webkit.WebViewClient.ERROR_TIMEOUT
import android.webkit.WebViewClient.ERROR_TOO_MANY_REQUESTS
import android.webkit.WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME
import android.webkit.WebViewClient.ERROR_UNSUPPORTED_SCHEME
import se.sj.android.PresentableError
import se.sj.android.R

data class WebViewPresentableError(
    val webViewErrorCode: Int
) : PresentableError, Parcelable {
    /**
     * Reported as unknown for every code, including the ones code() can name.
     */
    override val isUnknown: Boolean
        get() = true
    override fun getTitle(context: Context) =
        context.getText(R.string.general_unknown_error_label)

    override fun getMessage(context: Context) =
        context.getText(R.string.general_unknown_error_text)

    /**
     * Maps the WebViewClient ERROR_* constants to fixed names; any other value falls into the else
     * branch and keeps its number, e.g. 42 gives "WEB_VIEW_ERROR_UNKNOWN (42)".
     */
    fun code(): String = when (webViewErrorCode) {
        ERROR_AUTHENTICATION -> "WEB_VIEW_ERROR_AUTHENTICATION"
        ERROR_BAD_URL -> "WEB_VIEW_ERROR_BAD_URL"
        ERROR_CONNECT -> "WEB_VIEW_ERROR_CONNECT"
        ERROR_FAILED_SSL_HANDSHAKE -> "WEB_VIEW_ERROR_FAILED_SSL_HANDSHAKE"
        ERROR_FILE -> "WEB_VIEW_ERROR_FILE"
        ERROR_FILE_NOT_FOUND -> "WEB_VIEW_ERROR_FILE_NOT_FOUND"
        ERROR_HOST_LOOKUP -> "WEB_VIEW_ERROR_HOST_LOOKUP"
        ERROR_IO -> "WEB_VIEW_ERROR_IO"
        ERROR_PROXY_AUTHENTICATION -> "WEB_VIEW_ERROR_PROXY_AUTHENTICATION"
        ERROR_REDIRECT_LOOP -> "WEB_VIEW_ERROR_REDIRECT_LOOP"
        ERROR_TIMEOUT -> "WEB_VIEW_ERROR_TIMEOUT"
        ERROR_TOO_MANY_REQUESTS -> "WEB_VIEW_ERROR_TOO_MANY_REQUESTS"
        ERROR_UNSUPPORTED_AUTH_SCHEME -> "WEB_VIEW_ERROR_UNSUPPORTED_AUTH_SCHEME"
        ERROR_UNSUPPORTED_SCHEME -> "WEB_VIEW_ERROR_UNSUPPORTED_SCHEME"
        else -> "WEB_VIEW_ERROR_UNKNOWN ($webViewErrorCode)"
    }

    override fun describeContents() = 0

    /**
     * Writes only the code; createFromParcel reads exactly one Int back, so adding a field means
     * changing both sides in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(webViewErrorCode)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebViewPresentableError> {
            override fun createFromParcel(parcel: Parcel) = WebViewPresentableError(parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<WebViewPresentableError>(size)
        }
    }
}
