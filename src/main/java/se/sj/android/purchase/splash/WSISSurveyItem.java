/*
 * Describes a survey card with no back face. "Yes" records the survey as shown, opens surveyUrl
 * through a survey intent and logs "klick-ja". "No" records a decline and logs "klick-nej".
 */
package se.sj.android.purchase.splash;

import com.google.auto.value.AutoValue;

import okhttp3.HttpUrl;

import se.sj.android.util.DiffUtilItem;
import se.sj.android.util.IntentUtils;

@AutoValue
abstract class WSISSurveyItem extends RateItem {

    public abstract HttpUrl surveyUrl();

    public static WSISSurveyItem create(int titleRes, HttpUrl surveyUrl) {
        return new AutoValue_WSISSurveyItem(titleRes, surveyUrl);
    }

    @Override
    public void onPositiveAction(PurchaseSplashFragment fragment) {
        fragment.surveyRepository.onWSISSurveyShown();
        fragment.startActivity(IntentUtils.getSurveyIntent(fragment.getContext(), surveyUrl()));
        fragment.analytics.onWSISSurveyEvent("klick-ja");
    }

    @Override
    public void onNegativeAction(PurchaseSplashFragment fragment) {
        fragment.surveyRepository.onWSISSurveyDeclined();
        fragment.analytics.onWSISSurveyEvent("klick-nej");
    }

    @Override
    public boolean hasSameContents(DiffUtilItem other) {
        return equals(other);
    }

}
