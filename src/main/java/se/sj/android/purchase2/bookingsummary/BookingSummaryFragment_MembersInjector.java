/*
 * Fills four fields of a BookingSummaryFragment: the presenter, the analytics object, the product
 * flavor and the booking summary parameter. The constructor keeps one provider per field.
 * injectMembers resolves each provider once and passes the value to the matching static inject
 * method, and each of those methods writes one field directly. The static methods can also be
 * called alone to set a single field.
 */
package se.sj.android.purchase2.bookingsummary;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.ProductFlavor;

public final class BookingSummaryFragment_MembersInjector implements MembersInjector<BookingSummaryFragment> {
    private final Provider<BookingSummaryPresenter> presenterProvider;

    private final Provider<SJAnalytics> analyticsProvider;

    private final Provider<ProductFlavor> flavorProvider;

    private final Provider<se.sj.android.purchase2.bookingsummary.BookingSummaryParameter> parameterProvider;

    /**
     * Stores the four providers without checking them; nothing is resolved until injectMembers
     * runs.
     */
    public BookingSummaryFragment_MembersInjector(Provider<BookingSummaryPresenter> presenterProvider,
            Provider<SJAnalytics> analyticsProvider,
            Provider<ProductFlavor> flavorProvider,
            Provider<BookingSummaryParameter> parameterProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
        this.flavorProvider = flavorProvider;
        this.parameterProvider = parameterProvider;
    }

    public static MembersInjector<BookingSummaryFragment> create(Provider<BookingSummaryPresenter> presenterProvider, Provider<SJAnalytics> analyticsProvider, Provider<ProductFlavor> flavorProvider, Provider<BookingSummaryParameter> parameterProvider) {
        return new BookingSummaryFragment_MembersInjector(presenterProvider, analyticsProvider, flavorProvider, parameterProvider);
    }

    @Override
    public void injectMembers(BookingSummaryFragment instance) {
        // Fields are filled in a fixed order, presenter first and parameter last, so any side
        // effects of resolving a provider happen in that order. A provider that throws leaves the
        // later fields unset.
        injectPresenter(instance, presenterProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectFlavor(instance, flavorProvider.get());
        injectParameter(instance, parameterProvider.get());
    }

    @InjectedFieldSignature("se.sj.android.purchase2.bookingsummary.BookingSummaryFragment.presenter")
    public static void injectPresenter(BookingSummaryFragment instance, se.sj.android.purchase2.bookingsummary.BookingSummaryPresenter presenter) {
        instance.presenter = presenter;
    }

    @InjectedFieldSignature("se.sj.android.purchase2.bookingsummary.BookingSummaryFragment.analytics")
    public static void injectAnalytics(BookingSummaryFragment instance, SJAnalytics analytics) {
        instance.analytics = analytics;
    }

    @InjectedFieldSignature("se.sj.android.purchase2.bookingsummary.BookingSummaryFragment.flavor")
    public static void injectFlavor(BookingSummaryFragment instance, ProductFlavor flavor) {
        instance.flavor = flavor;
    }

    @InjectedFieldSignature("se.sj.android.purchase2.bookingsummary.BookingSummaryFragment.parameter")
    public static void injectParameter(BookingSummaryFragment instance, se.sj.android.purchase2.bookingsummary.BookingSummaryParameter parameter) {
        // Like the other inject methods, this overwrites the field with no null check, so a
        // repeated call replaces the earlier parameter.
        instance.parameter = parameter;
    }
}
