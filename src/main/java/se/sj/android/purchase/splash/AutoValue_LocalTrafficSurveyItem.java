/*
 * Immutable value class pairing a title resource id with a survey URL, compared and hashed by both
 * values.
 */
package se.sj.android.purchase.splash;

import okhttp3.HttpUrl;

final class AutoValue_LocalTrafficSurveyItem extends LocalTrafficSurveyItem {

  private final int titleRes;

  private final HttpUrl surveyUrl;

  AutoValue_LocalTrafficSurveyItem(
      int titleRes,
      HttpUrl surveyUrl) {
    this.titleRes = titleRes;
    // A null URL fails fast here, which lets equals and hashCode use it unguarded.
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
    return "LocalTrafficSurveyItem{"
        + "titleRes=" + titleRes + ", "
        + "surveyUrl=" + surveyUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any LocalTrafficSurveyItem with the same id and an equal URL counts as equal, whatever its
    // concrete class.
    if (o instanceof LocalTrafficSurveyItem) {
      LocalTrafficSurveyItem that = (LocalTrafficSurveyItem) o;
      return this.titleRes == that.titleRes()
           && this.surveyUrl.equals(that.surveyUrl());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the two fields as ((1000003 ^ titleRes) * 1000003) ^ urlHash, with int overflow
    // wrapping.
    int h = 1000003;
    h ^= this.titleRes;
    h *= 1000003;
    h ^= this.surveyUrl.hashCode();
    return h;
  }

}
