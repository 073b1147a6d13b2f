/*
 * Immutable value class holding a title resource id and a survey URL, with value-based equality
 * and hashing.
 */
package se.sj.android.purchase.splash;

import okhttp3.HttpUrl;

final class AutoValue_ITMSurveyItem extends ITMSurveyItem {

  private final int titleRes;

  private final HttpUrl surveyUrl;

  AutoValue_ITMSurveyItem(
      int titleRes,
      HttpUrl surveyUrl) {
    this.titleRes = titleRes;
    // Rejects a null URL here, so equals and hashCode can call it without checks.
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
    return "ITMSurveyItem{"
        + "titleRes=" + titleRes + ", "
        + "surveyUrl=" + surveyUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ITMSurveyItem and compares through its accessors.
    if (o instanceof ITMSurveyItem) {
      ITMSurveyItem that = (ITMSurveyItem) o;
      return this.titleRes == that.titleRes()
           && this.surveyUrl.equals(that.surveyUrl());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For example, titleRes 5 turns 1000003 into 1000006, which is then multiplied by 1000003 (int
    // overflow wraps) and XORed with the URL's hash.
    int h = 1000003;
    h ^= this.titleRes;
    h *= 1000003;
    h ^= this.surveyUrl.hashCode();
    return h;
  }

}
