/*
 * Fills the navigator and analytics fields of a ValidateMovingoActivity from two providers. The
 * constructor and create only store the providers. injectMembers asks each provider for a value on
 * every call and passes it to a static setter. Each setter writes the field directly, so both
 * fields must be reachable from this class in the same package.
 */
package se.sj.android.features.yearcard.movingo.validate;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.core.Navigator;
import se.sj.android.fagus.analytics.logging.Analytics;

public final class ValidateMovingoActivity_MembersInjector implements MembersInjector<ValidateMovingoActivity> {
  private final Provider<Navigator> appNavigatorProvider;

  private final Provider<Analytics> analyticsProvider;

  public ValidateMovingoActivity_MembersInjector(Provider<Navigator> appNavigatorProvider,
      Provider<Analytics> analyticsProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ValidateMovingoActivity> create(
      Provider<Navigator> appNavigatorProvider, Provider<Analytics> analyticsProvider) {
    return new ValidateMovingoActivity_MembersInjector(appNavigatorProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ValidateMovingoActivity instance) {
    // Navigator is set before analytics; whether each call gets a new object or a shared one is up
    // to each provider's scope.
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The annotation records, by its full name, which activity field this setter writes.
   */
  @InjectedFieldSignature("se.sj.android.features.yearcard.movingo.validate.ValidateMovingoActivity.appNavigator")
  public static void injectAppNavigator(ValidateMovingoActivity instance, Navigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  @InjectedFieldSignature("se.sj.android.features.yearcard.movingo.validate.ValidateMovingoActivity.analytics")
  public static void injectAnalytics(ValidateMovingoActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
