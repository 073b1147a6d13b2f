/*
 * Assigns four dependencies straight into WhereToStandFragment's fields. An instance holds one
 * provider per field and, in injectMembers, takes a value from each provider in turn. The static
 * inject methods do only the field assignment and can be called on their own, as the component
 * does when it fills the fragment.
 */
package se.sj.android.stand;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.TravelData;
import se.sj.android.repositories.SurveyRepository;
import se.sj.android.util.NewFragmentScopedLocationManager;

public final class WhereToStandFragment_MembersInjector implements MembersInjector<WhereToStandFragment> {
  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<NewFragmentScopedLocationManager> locationManagerProvider;

  /**
   * Providers are only stored here. Each get() happens later, once per injectMembers call.
   */
  public WhereToStandFragment_MembersInjector(Provider<SJAnalytics> analyticsProvider,
      Provider<SurveyRepository> surveyRepositoryProvider, Provider<TravelData> travelDataProvider,
      Provider<NewFragmentScopedLocationManager> locationManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.travelDataProvider = travelDataProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<WhereToStandFragment> create(
      Provider<SJAnalytics> analyticsProvider, Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<TravelData> travelDataProvider,
      Provider<NewFragmentScopedLocationManager> locationManagerProvider) {
    return new WhereToStandFragment_MembersInjector(analyticsProvider, surveyRepositoryProvider, travelDataProvider, locationManagerProvider);
  }

  @Override
  public void injectMembers(WhereToStandFragment instance) {
    // Values are fetched and assigned in declaration order, so a provider that throws leaves the
    // later fields unset.
    injectAnalytics(instance, analyticsProvider.get());
    injectSurveyRepository(instance, surveyRepositoryProvider.get());
    injectTravelData(instance, travelDataProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.stand.WhereToStandFragment.analytics")
  public static void injectAnalytics(WhereToStandFragment instance, SJAnalytics analytics) {
    // Plain assignment, so the fragment's field must be reachable from this package. The
    // annotation records which field is targeted.
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.stand.WhereToStandFragment.surveyRepository")
  public static void injectSurveyRepository(WhereToStandFragment instance,
      SurveyRepository surveyRepository) {
    instance.surveyRepository = surveyRepository;
  }

  @InjectedFieldSignature("se.sj.android.stand.WhereToStandFragment.travelData")
  public static void injectTravelData(WhereToStandFragment instance, TravelData travelData) {
    instance.travelData = travelData;
  }

  @InjectedFieldSignature("se.sj.android.stand.WhereToStandFragment.locationManager")
  public static void injectLocationManager(WhereToStandFragment instance,
      NewFragmentScopedLocationManager locationManager) {
    instance.locationManager = locationManager;
  }
}
