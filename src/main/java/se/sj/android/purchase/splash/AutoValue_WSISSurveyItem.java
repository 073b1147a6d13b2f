/*
 * Immutable value pairing a title string-resource id with a survey HttpUrl. Equality checks both
 * fields against any WSISSurveyItem, and hashing folds in both.
 */
package se.sj.android.purchase.splash;

import okhttp3.HttpUrl;

final class AutoValue_WSISSurveyItem extends WSISSurveyItem {

  private final int titleRes;

  private final HttpUrl surveyUrl;

  AutoValue_WSISSurveyItem(
      int titleRes,
      HttpUrl surveyUrl) {
    this.titleRes = titleRes;
    // The null check here keeps surveyUrl non-null, so equals, hashCode and toString can use it
    // without checking.
    if (surveyUrl == null) {
      throw new NullPointerException("Null surveyUrl");
    }
    this.surveyUrl = surveyUrl;
  }

  @Override
  public int titleRes() {
    return titleRes;
  }

  @Override
  public HttpUrl surveyUrl() {
    return surveyUrl;
  }

  @Override
  public String toString() {
    return "WSISSurveyItem{"
        + "titleRes=" + titleRes + ", "
        + "surveyUrl=" + surveyUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WSISSurveyItem) {
      WSISSurveyItem that = (WSISSurveyItem) o;
      return (this.titleRes == that.titleRes())
           && (this.surveyUrl.equals(that.surveyUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XORing, so swapping the field
    // order would change the hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= titleRes;
    h$ *= 1000003;
    h$ ^= surveyUrl.hashCode();
    return h$;
  }

}
