/*
 * Local traffic survey prompt item. Accepting records the survey as shown, opens its URL through
 * IntentUtils and logs an analytics event. Declining records the refusal and logs a separate
 * event.
 */
package se.sj.android.purchase.splash;

import okhttp3.HttpUrl;

import se.sj.android.util.DiffUtilItem;
import se.sj.android.util.IntentUtils;

abstract class LocalTrafficSurveyItem extends RateItem {

  public static LocalTrafficSurveyItem create(int titleRes, HttpUrl surveyUrl) {
    return new AutoValue_LocalTrafficSurveyItem(titleRes, surveyUrl);
  }

  public abstract HttpUrl surveyUrl();

  @Override
  public void onPositiveAction(PurchaseSplashFragment fragment) {
    // The survey is marked as shown before the activity starts, so the record is kept even if the
    // launch fails.
    fragment.surveyRepository.onLocalTrafficSurveyShown();
    fragment.startActivity(IntentUtils.getSurveyIntent(fragment.getContext(), surveyUrl()));
    fragment.analytics.onLocalTrafficSurveyEvent("klick-ja");
  }

  @Override
  public void onNegativeAction(PurchaseSplashFragment fragment) {
    fragment.surveyRepository.onLocalTrafficSurveyDeclined();
    fragment.analytics.onLocalTrafficSurveyEvent("klick-nej");
  }

  @Override
  public boolean hasSameContents(DiffUtilItem other) {
    // Uses value equality, so the title id and the URL must both match.
    return equals(other);
  }
}
