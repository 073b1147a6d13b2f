/*
 * Survey prompt item. Its positive action records the survey as shown, opens the survey URL
 * through IntentUtils and logs an analytics event. Its negative action records a decline and logs
 * a different event.
 */
package se.sj.android.purchase.splash;

import okhttp3.HttpUrl;

import se.sj.android.util.DiffUtilItem;
import se.sj.android.util.IntentUtils;

abstract class ITMSurveyItem extends RateItem {

  public static ITMSurveyItem create(int titleRes, HttpUrl surveyUrl) {
    return new AutoValue_ITMSurveyItem(titleRes, surveyUrl);
  }

  public abstract HttpUrl surveyUrl();

  @Override
  public void onPositiveAction(PurchaseSplashFragment fragment) {
    fragment.surveyRepository.onITMSurveyShown();
    fragment.startActivity(IntentUtils.getSurveyIntent(fragment.getContext(), surveyUrl()));
    fragment.analytics.onITMSurveyEvent("klick-ja");
  }

  @Override
  public void onNegativeAction(PurchaseSplashFragment fragment) {
    fragment.surveyRepository.onITMSurveyDeclined();
    fragment.analytics.onITMSurveyEvent("klick-nej");
  }

  @Override
  public boolean hasSameContents(DiffUtilItem other) {
    // Compares contents by value equality, so they match only when the id and the URL both match.
    return equals(other);
  }
}
