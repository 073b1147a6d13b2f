/*
 * Web view URL handler that closes the survey when the page navigates to the exact close-survey
 * URL, returning RESULT_OK to the caller, and returns false for every other URL. It holds no
 * state, so parceling writes nothing and the creator always returns the same singleton.
 */
package se.sj.android.purchase.splash

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable

import se.sj.android.ui.WebViewActivity

object SurveyUrlHandler : WebViewActivity.UrlHandler {
    override fun handleUrl(activity: WebViewActivity, url: String): Boolean {
        return if (url == "sj://close-survey") {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            true

        } else {
            false
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    @JvmField val CREATOR = object : Parcelable.Creator<SurveyUrlHandler> {
        override fun createFromParcel(source: Parcel): SurveyUrlHandler = SurveyUrlHandler
        override fun newArray(size: Int): Array<SurveyUrlHandler?> = arrayOfNulls(size)
    }
}
