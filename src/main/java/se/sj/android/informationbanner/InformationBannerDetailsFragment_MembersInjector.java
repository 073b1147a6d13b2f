/*
 * Sets the analytics and parameter fields of an InformationBannerDetailsFragment. An instance made
 * with create holds two providers, and injectMembers asks each provider for a value and assigns
 * it. The static inject methods each do a single assignment.
 * DaggerInformationBannerDetailsComponent calls them directly and bypasses the providers. Both
 * fields are written directly, so the fragment must keep them accessible from this package.
 */
package se.sj.android.informationbanner;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class InformationBannerDetailsFragment_MembersInjector implements MembersInjector<InformationBannerDetailsFragment> {
  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<InformationBannerDetailsParameter> parameterProvider;

  public InformationBannerDetailsFragment_MembersInjector(Provider<SJAnalytics> analyticsProvider,
      Provider<InformationBannerDetailsParameter> parameterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public void injectMembers(InformationBannerDetailsFragment instance) {
    // Analytics is set before parameter. Neither value is null-checked here, so a provider that
    // returns null leaves that field null.
    injectAnalytics(instance, analyticsProvider.get());
    injectParameter(instance, parameterProvider.get());
  }

  public static MembersInjector<InformationBannerDetailsFragment> create(
      Provider<SJAnalytics> analyticsProvider,
      Provider<InformationBannerDetailsParameter> parameterProvider) {
    return new InformationBannerDetailsFragment_MembersInjector(analyticsProvider, parameterProvider);
  }

  /**
   * The annotation records the fully qualified fragment field that this method writes.
   */
  @InjectedFieldSignature("se.sj.android.informationbanner.InformationBannerDetailsFragment.analytics")
  public static void injectAnalytics(InformationBannerDetailsFragment instance,
      SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.informationbanner.InformationBannerDetailsFragment.parameter")
  public static void injectParameter(InformationBannerDetailsFragment instance,
      InformationBannerDetailsParameter parameter) {
    instance.parameter = parameter;
  }
}
