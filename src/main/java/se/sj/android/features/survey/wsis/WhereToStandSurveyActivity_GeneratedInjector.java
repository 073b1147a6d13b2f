/*
 * Declares the hook through which the injection component fills the injected members of a
 * WhereToStandSurveyActivity.
 */
package se.sj.android.features.survey.wsis;

public interface WhereToStandSurveyActivity_GeneratedInjector {
  void injectWhereToStandSurveyActivity(WhereToStandSurveyActivity whereToStandSurveyActivity);
}
