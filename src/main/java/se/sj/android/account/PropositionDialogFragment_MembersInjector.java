/*
 * Assigns a PropositionDialogFragment's analytics and environment fields in one of two ways.
 * injectMembers takes the values from two providers. The static methods take values directly, and
 * the component in this package calls them with values it has already null-checked. The static
 * setters write the fields directly, so those fields must be accessible from this package.
 */
package se.sj.android.account;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.Environment;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PropositionDialogFragment_MembersInjector implements MembersInjector<PropositionDialogFragment> {
  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Environment> environmentProvider;

  public PropositionDialogFragment_MembersInjector(Provider<SJAnalytics> analyticsProvider,
      Provider<Environment> environmentProvider) {
    this.analyticsProvider = analyticsProvider;
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<PropositionDialogFragment> create(
      Provider<SJAnalytics> analyticsProvider, Provider<Environment> environmentProvider) {
    return new PropositionDialogFragment_MembersInjector(analyticsProvider, environmentProvider);
  }

  @Override
  public void injectMembers(PropositionDialogFragment instance) {
    // Each provider is queried on every call, so whether instances are shared depends on the
    // providers passed in. No null check happens here.
    injectAnalytics(instance, analyticsProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  public static void injectAnalytics(PropositionDialogFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.account.PropositionDialogFragment.environment")
  public static void injectEnvironment(PropositionDialogFragment instance, Environment environment) {
    instance.environment = environment;
  }
}
