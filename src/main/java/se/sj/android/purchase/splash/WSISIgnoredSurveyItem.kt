/*
 * Rate prompt row offering the survey at surveyUrl; accepting records the survey as shown and
 * opens it, declining records it as declined.
 */
package se.sj.android.purchase.splash

import androidx.annotation.StringRes

import okhttp3.HttpUrl

import se.sj.android.util.DiffUtilItem
import se.sj.android.util.IntentUtils

data class WSISIgnoredSurveyItem(
    @StringRes val titleRes: Int,
    val surveyUrl: HttpUrl,
) : RateItem() {

    override fun titleRes(): Int = titleRes

    override fun onPositiveAction(fragment: PurchaseSplashFragment) {
        fragment.surveyRepository.onWSISIgnoredSurveyShown()
        // Without a context the survey is still recorded as shown, but nothing is started.
        fragment.context?.let {
            val intent = IntentUtils.getSurveyIntent(it, surveyUrl)
            fragment.startActivity(intent)
        }
    }

    override fun onNegativeAction(fragment: PurchaseSplashFragment) {
        fragment.surveyRepository.onWSISIgnoredSurveyDeclined()
    }

    override fun hasSameContents(other: DiffUtilItem) = this == other
}
