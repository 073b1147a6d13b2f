/*
 * Bundles six optional survey results into one value: a rate-app prompt and five Survey entries.
 * The constructor stores the given Optionals without null checks, and every field stays public and
 * mutable after construction.
 */
package se.sj.android.purchase.splash;

import com.melsanor.apputils.common.util.Optional;

import se.sj.android.repositories.SurveyRepository;

class SurveyWrapper {

  /**
   * This is the only slot that holds a RateAppInPlayStore. The other five hold
   * SurveyRepository.Survey values.
   */
  public Optional<SurveyRepository.RateAppInPlayStore> rateAppInPlayStore;
  public Optional<SurveyRepository.Survey> itmSurvey;
  public Optional<SurveyRepository.Survey> wsisSurvey;
  public Optional<SurveyRepository.Survey> wsisWithSignInfoIgnoredSurvey;
  public Optional<SurveyRepository.Survey> wsisWithoutSignInfoIgnoredSurvey;
  public Optional<SurveyRepository.Survey> localTrafficSurvey;

  public SurveyWrapper(
      Optional<SurveyRepository.RateAppInPlayStore> rateAppInPlayStore,
      Optional<SurveyRepository.Survey> itmSurvey,
      Optional<SurveyRepository.Survey> wsisSurvey,
      Optional<SurveyRepository.Survey> wsisWithSignInfoIgnoredSurvey,
      Optional<SurveyRepository.Survey> wsisWithoutSignInfoIgnoredSurvey,
      Optional<SurveyRepository.Survey> localTrafficSurvey
  ) {
    // Fields are assigned in parameter order. Because five parameters share one type, swapping two
    // of them compiles but puts surveys in the wrong fields.
    this.rateAppInPlayStore = rateAppInPlayStore;
    this.itmSurvey = itmSurvey;
    this.wsisSurvey = wsisSurvey;
    this.wsisWithSignInfoIgnoredSurvey = wsisWithSignInfoIgnoredSurvey;
    this.wsisWithoutSignInfoIgnoredSurvey = wsisWithoutSignInfoIgnoredSurvey;
    this.localTrafficSurvey = localTrafficSurvey;
  }
}
