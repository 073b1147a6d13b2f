/*
 * Declares the hook Hilt uses to inject dependencies into ValidateYearCardResplusActivity.
 */
package se.sj.android.features.yearcard.validate_year_card;

public interface ValidateYearCardResplusActivity_GeneratedInjector {
  void injectValidateYearCardResplusActivity(ValidateYearCardResplusActivity validateYearCardResplusActivity);
}
