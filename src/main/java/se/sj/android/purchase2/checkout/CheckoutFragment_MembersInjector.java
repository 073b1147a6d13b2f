/*
 * Fills four fields of a CheckoutFragment: the presenter, the remote configuration, the analytics
 * object and the product flavor. injectMembers resolves each stored provider once, in that order,
 * and passes the value to the matching static inject method, which writes one field directly. The
 * static methods are also usable on their own to set a single field.
 */
package se.sj.android.purchase2.checkout;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.RemoteConfig;
import se.sj.android.core.ProductFlavor;

public final class CheckoutFragment_MembersInjector implements MembersInjector<CheckoutFragment> {
    private final Provider<CheckoutPresenter> presenterProvider;

    private final Provider<RemoteConfig> remoteConfigProvider;

    private final Provider<SJAnalytics> analyticsProvider;

    private final Provider<ProductFlavor> flavorProvider;

    /**
     * Keeps the four providers unchecked; a null provider only fails when injectMembers calls get
     * on it.
     */
    public CheckoutFragment_MembersInjector(Provider<CheckoutPresenter> presenterProvider,
            Provider<RemoteConfig> remoteConfigProvider,
            Provider<SJAnalytics> analyticsProvider,
            Provider<ProductFlavor> flavorProvider) {
        this.presenterProvider = presenterProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.analyticsProvider = analyticsProvider;
        this.flavorProvider = flavorProvider;
    }

    public static MembersInjector<CheckoutFragment> create(Provider<CheckoutPresenter> presenterProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<SJAnalytics> analyticsProvider, Provider<ProductFlavor> flavorProvider) {
        return new CheckoutFragment_MembersInjector(presenterProvider, remoteConfigProvider, analyticsProvider, flavorProvider);
    }

    @Override
    public void injectMembers(CheckoutFragment instance) {
        // The presenter is set before the remote config, analytics and flavor; if a provider
        // throws, the fields after it keep their old values.
        injectPresenter(instance, presenterProvider.get());
        injectRemoteConfig(instance, remoteConfigProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectFlavor(instance, flavorProvider.get());
    }

    @InjectedFieldSignature("se.sj.android.purchase2.checkout.CheckoutFragment.presenter")
    public static void injectPresenter(CheckoutFragment instance,
            se.sj.android.purchase2.checkout.CheckoutPresenter presenter) {
        // Direct field write with no null check; calling it again replaces the presenter the
        // fragment holds.
        instance.presenter = presenter;
    }

    @InjectedFieldSignature("se.sj.android.purchase2.checkout.CheckoutFragment.remoteConfig")
    public static void injectRemoteConfig(CheckoutFragment instance,
            RemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    @InjectedFieldSignature("se.sj.android.purchase2.checkout.CheckoutFragment.analytics")
    public static void injectAnalytics(CheckoutFragment instance,
            SJAnalytics analytics) {
        instance.analytics = analytics;
    }

    @InjectedFieldSignature("se.sj.android.purchase2.checkout.CheckoutFragment.flavor")
    public static void injectFlavor(CheckoutFragment instance,
            ProductFlavor flavor) {
        // The flavor is written last, so once injectMembers returns normally the other three
        // fields have already been set.
        instance.flavor = flavor;
    }
}
