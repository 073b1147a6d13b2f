/*
 * Fills five fields of a PickJourneyPriceFragment: the presenter, parameter, analytics, product
 * flavor and navigator, each taken from its own Provider. injectMembers calls get once on each
 * provider in that fixed order and assigns each result straight away. Each static injectX method
 * sets one field, so a component holding the values can assign them without creating an injector.
 * Nothing here checks for null or caches a value between calls.
 */
package se.sj.android.purchase2.pickprice;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.Navigator;
import se.sj.android.core.ProductFlavor;

public final class PickJourneyPriceFragment_MembersInjector implements MembersInjector<PickJourneyPriceFragment> {
    /**
     * Whether each injection gets a new presenter depends on what this provider is; if it is a
     * PickJourneyPricePresenterImpl_Factory, every get builds a new one.
     */
    private final Provider<PickJourneyPricePresenter> presenterProvider;

    private final Provider<PickJourneyPriceParameter> parameterProvider;

    private final Provider<SJAnalytics> sjAnalyticsProvider;

    private final Provider<ProductFlavor> productFlavorProvider;

    private final Provider<Navigator> navigatorProvider;

    public PickJourneyPriceFragment_MembersInjector(Provider<PickJourneyPricePresenter> presenterProvider,
                                                    Provider<PickJourneyPriceParameter> parameterProvider,
                                                    Provider<SJAnalytics> sjAnalyticsProvider,
                                                    Provider<ProductFlavor> productFlavorProvider,
                                                    Provider<Navigator> navigatorProvider) {
      this.presenterProvider = presenterProvider;
      this.parameterProvider = parameterProvider;
      this.sjAnalyticsProvider = sjAnalyticsProvider;
      this.productFlavorProvider = productFlavorProvider;
      this.navigatorProvider = navigatorProvider;
    }

    /**
     * Works the same as the constructor but returns the MembersInjector interface type, so callers
     * need not name this class.
     */
    public static MembersInjector<PickJourneyPriceFragment> create(
        Provider<PickJourneyPricePresenter> presenterProvider,
        Provider<PickJourneyPriceParameter> parameterProvider,
        Provider<SJAnalytics> sjAnalyticsProvider,
        Provider<ProductFlavor> productFlavorProvider,
        Provider<Navigator> navigatorProvider) {
      return new PickJourneyPriceFragment_MembersInjector(presenterProvider, parameterProvider, sjAnalyticsProvider,
          productFlavorProvider, navigatorProvider);
    }

    @Override
    public void injectMembers(PickJourneyPriceFragment instance) {
      // Fields are assigned one by one as each value arrives. If, for example, the third get
      // (analytics) throws, presenter and parameter are already set while analytics, productFlavor
      // and navigator keep their old values.
      injectPresenter(instance, presenterProvider.get());
      injectParameter(instance, parameterProvider.get());
      injectSjAnalytics(instance, sjAnalyticsProvider.get());
      // Product flavor is injected like any other value, so the fragment gets whatever the bound
      // provider returns and doesn't work it out itself.
      injectProductFlavor(instance, productFlavorProvider.get());
      injectNavigator(instance, navigatorProvider.get());
    }

    @InjectedFieldSignature("se.sj.android.purchase2.pickprice.PickJourneyPriceFragment.presenter")
    public static void injectPresenter(PickJourneyPriceFragment instance, PickJourneyPricePresenter presenter) {
      instance.presenter = presenter;
    }

    @InjectedFieldSignature("se.sj.android.purchase2.pickprice.PickJourneyPriceFragment.parameter")
    public static void injectParameter(PickJourneyPriceFragment instance, PickJourneyPriceParameter parameter) {
      instance.parameter = parameter;
    }

    @InjectedFieldSignature("se.sj.android.purchase2.pickprice.PickJourneyPriceFragment.sjAnalytics")
    public static void injectSjAnalytics(PickJourneyPriceFragment instance, SJAnalytics sjAnalytics) {
      instance.sjAnalytics = sjAnalytics;
    }

    @InjectedFieldSignature("se.sj.android.purchase2.pickprice.PickJourneyPriceFragment.productFlavor")
    public static void injectProductFlavor(PickJourneyPriceFragment instance, ProductFlavor productFlavor) {
      instance.productFlavor = productFlavor;
    }

    @InjectedFieldSignature("se.sj.android.purchase2.pickprice.PickJourneyPriceFragment.navigator")
    public static void injectNavigator(PickJourneyPriceFragment instance, Navigator navigator) {
      instance.navigator = navigator;
    }
}
