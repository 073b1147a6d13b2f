/*
 * Fills the two repository fields of an SjJobService from providers kept since construction.
 * injectMembers takes a value from the survey provider first and then from the route subscription
 * provider. It hands each value to a static method that assigns one field, and those methods can
 * also be called on their own.
 */
package se.sj.android;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.repositories.RouteSubscriptionRepository;
import se.sj.android.repositories.SurveyRepository;

public final class SjJobService_MembersInjector implements MembersInjector<SjJobService> {
  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider;

  public SjJobService_MembersInjector(Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider) {
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.routeSubscriptionRepositoryProvider = routeSubscriptionRepositoryProvider;
  }

  public static MembersInjector<SjJobService> create(
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider) {
    return new SjJobService_MembersInjector(surveyRepositoryProvider, routeSubscriptionRepositoryProvider);
  }

  /**
   * Calls each provider's get() again on every call, so injecting the same service twice replaces
   * both fields. If the survey provider throws, neither field changes.
   */
  @Override
  public void injectMembers(SjJobService instance) {
    injectSurveyRepository(instance, surveyRepositoryProvider.get());
    injectRouteSubscriptionRepository(instance, routeSubscriptionRepositoryProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.SjJobService.surveyRepository")
  public static void injectSurveyRepository(SjJobService instance,
      SurveyRepository surveyRepository) {
    instance.surveyRepository = surveyRepository;
  }

  /**
   * Assigns the field directly, with no null check. It is the last step of injectMembers, so both
   * fields are set only after this returns.
   */
  @InjectedFieldSignature("se.sj.android.SjJobService.routeSubscriptionRepository")
  public static void injectRouteSubscriptionRepository(SjJobService instance,
      RouteSubscriptionRepository routeSubscriptionRepository) {
    instance.routeSubscriptionRepository = routeSubscriptionRepository;
  }
}
