/*
 * Builds WhereToStandSurveyViewModel objects for dependency injection from three provided values:
 * analytics, preferences and a SavedStateHandle. get reads each provider and passes the results to
 * newInstance, the only caller of the constructor here. No caller-supplied arguments are needed,
 * unlike the seat map view model, so this class implements Factory directly.
 */
package se.sj.android.features.survey.wsis;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.preferences.Preferences;

public final class WhereToStandSurveyViewModel_Factory implements Factory<WhereToStandSurveyViewModel> {
  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public WhereToStandSurveyViewModel_Factory(Provider<SJAnalytics> analyticsProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public WhereToStandSurveyViewModel get() {
    // All three providers are read on every get call, in constructor parameter order: analytics,
    // preferences, then saved state.
    return newInstance(analyticsProvider.get(), preferencesProvider.get(), savedStateHandleProvider.get());
  }

  public static WhereToStandSurveyViewModel_Factory create(
      Provider<SJAnalytics> analyticsProvider, Provider<Preferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new WhereToStandSurveyViewModel_Factory(analyticsProvider, preferencesProvider, savedStateHandleProvider);
  }

  public static WhereToStandSurveyViewModel newInstance(SJAnalytics analytics,
      Preferences preferences, SavedStateHandle savedStateHandle) {
    return new WhereToStandSurveyViewModel(analytics, preferences, savedStateHandle);
  }
}
