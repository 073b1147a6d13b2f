/*
 * Assigns a LoyaltyPointsEventsFragment its presenter and LoggedInNotificationRepository by
 * writing straight into the fragment's fields. An instance made through create holds one Provider
 * per field, and injectMembers asks each provider for a value and passes it to the matching static
 * setter. Callers that already hold the values can call the static setters directly and skip the
 * providers, as DaggerLoyaltyPointsEventsComponent does.
 */
package se.sj.android.account.points.events;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.account.loggedin.LoggedInNotificationRepository;
import se.sj.android.account.points.overview.LoyaltyPointsEventsPresenter;

public final class LoyaltyPointsEventsFragment_MembersInjector implements MembersInjector<LoyaltyPointsEventsFragment> {
  private final Provider<LoyaltyPointsEventsPresenter> presenterProvider;

  private final Provider<LoggedInNotificationRepository> loggedInNotificationRepositoryProvider;

  public LoyaltyPointsEventsFragment_MembersInjector(
      Provider<LoyaltyPointsEventsPresenter> presenterProvider,
      Provider<LoggedInNotificationRepository> loggedInNotificationRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.loggedInNotificationRepositoryProvider = loggedInNotificationRepositoryProvider;
  }

  public static MembersInjector<LoyaltyPointsEventsFragment> create(
      Provider<LoyaltyPointsEventsPresenter> presenterProvider,
      Provider<LoggedInNotificationRepository> loggedInNotificationRepositoryProvider) {
    return new LoyaltyPointsEventsFragment_MembersInjector(
        presenterProvider, loggedInNotificationRepositoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyPointsEventsFragment instance) {
    // The presenter is set before the repository. Each injectMembers call asks both providers for
    // a value again, so whether fragments share instances depends on how those providers cache.
    injectPresenter(instance, presenterProvider.get());
    injectLoggedInNotificationRepository(
        instance, loggedInNotificationRepositoryProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.account.points.events.LoyaltyPointsEventsFragment.presenter")
  public static void injectPresenter(
      LoyaltyPointsEventsFragment instance, LoyaltyPointsEventsPresenter presenter) {
    // This is a plain field assignment, so the fragment's presenter field must be visible to this
    // package and not private.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.account.points.events.LoyaltyPointsEventsFragment.loggedInNotificationRepository")
  public static void injectLoggedInNotificationRepository(
      LoyaltyPointsEventsFragment instance,
      LoggedInNotificationRepository loggedInNotificationRepository) {
    // Any earlier value is overwritten, so injecting the same fragment twice leaves the last
    // repository in place.
    instance.loggedInNotificationRepository = loggedInNotificationRepository;
  }
}
