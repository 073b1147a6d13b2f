/*
 * Sets the analytics field of a PurchaseDiscountActivity from a provider. injectMembers asks the
 * provider for a value and hands it to the static injectAnalytics, which writes the field
 * directly.
 */
package se.sj.android.purchase.discounts;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class PurchaseDiscountActivity_MembersInjector implements MembersInjector<PurchaseDiscountActivity> {
    private final Provider<SJAnalytics> analyticsProvider;

    public PurchaseDiscountActivity_MembersInjector(Provider<SJAnalytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<PurchaseDiscountActivity> create(Provider<SJAnalytics> analyticsProvider) {
        return new PurchaseDiscountActivity_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(PurchaseDiscountActivity instance) {
        // The provider is asked again on every injectMembers call, so whether the activity gets a
        // shared or a fresh analytics object depends on that provider.
        injectAnalytics(instance, analyticsProvider.get());
    }

    @InjectedFieldSignature("se.sj.android.purchase.discounts.PurchaseDiscountActivity.analytics")
    public static void injectAnalytics(PurchaseDiscountActivity instance, SJAnalytics analytics) {
        instance.analytics = analytics;
    }
}
