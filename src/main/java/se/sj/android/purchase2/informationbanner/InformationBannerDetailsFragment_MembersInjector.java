/*
 * Assigns the analytics and parameter fields of an InformationBannerDetailsFragment in two ways.
 * injectMembers pulls one value from each Provider, and the static setters take values the caller
 * already holds, as DaggerInformationBannerDetailsComponent does. The fields are assigned
 * directly, so they must stay visible to this package.
 */
package se.sj.android.purchase2.informationbanner;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class InformationBannerDetailsFragment_MembersInjector implements MembersInjector<InformationBannerDetailsFragment> {
    /**
     * Providers are stored instead of values, so each injection gets whatever the provider returns
     * at that moment.
     */
    private final Provider<SJAnalytics> analyticsProvider;

    private final Provider<InformationBannerDetailsParameter> parameterProvider;

    public InformationBannerDetailsFragment_MembersInjector(Provider<SJAnalytics> analyticsProvider,
                                                            Provider<InformationBannerDetailsParameter> parameterProvider) {
      this.analyticsProvider = analyticsProvider;
      this.parameterProvider = parameterProvider;
    }

    public static MembersInjector<InformationBannerDetailsFragment> create(
        Provider<SJAnalytics> analyticsProvider,
        Provider<InformationBannerDetailsParameter> parameterProvider) {
      return new InformationBannerDetailsFragment_MembersInjector(analyticsProvider, parameterProvider);
    }

    @Override
    public void injectMembers(InformationBannerDetailsFragment instance) {
      // Analytics are requested before the parameter; if the first get throws, neither field is
      // assigned, and if the second throws, analytics is already set. Nothing here checks for
      // null, so a null from a provider is stored as it is.
      injectAnalytics(instance, analyticsProvider.get());
      injectParameter(instance, parameterProvider.get());
    }

    @InjectedFieldSignature("se.sj.android.purchase2.informationbanner.InformationBannerDetailsFragment.analytics")
    public static void injectAnalytics(InformationBannerDetailsFragment instance, SJAnalytics analytics) {
      instance.analytics = analytics;
    }

    @InjectedFieldSignature("se.sj.android.purchase2.informationbanner.InformationBannerDetailsFragment.parameter")
    public static void injectParameter(InformationBannerDetailsFragment instance,
        InformationBannerDetailsParameter parameter) {
      instance.parameter = parameter;
    }
}
