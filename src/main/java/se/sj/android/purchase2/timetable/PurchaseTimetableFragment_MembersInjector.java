/*
 * Fills the five injectable fields of a PurchaseTimetableFragment from providers held by one
 * injector instance: presenter, analytics, preferences, timetable parameter and product flavor.
 * injectMembers works on a fragment that already exists and hands each value to a static per-field
 * setter. Each setter can also be called on its own with a ready value. The injector keeps no
 * state beyond the five providers, so one instance can serve any number of fragments.
 */
package se.sj.android.purchase2.timetable;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.ProductFlavor;
import se.sj.android.preferences.Preferences;

public final class PurchaseTimetableFragment_MembersInjector implements MembersInjector<PurchaseTimetableFragment> {
    /**
     * Providers are fixed at construction, and nothing here calls get() until injectMembers runs,
     * so building the injector never requests a presenter or any other dependency.
     */
    private final Provider<PurchaseTimetablePresenter> presenterProvider;
    private final Provider<SJAnalytics> analyticsProvider;
    private final Provider<Preferences> preferencesProvider;
    private final Provider<TimetableParameter> parameterProvider;
    private final Provider<ProductFlavor> flavorProvider;

    public PurchaseTimetableFragment_MembersInjector(
            Provider<PurchaseTimetablePresenter> presenterProvider,
            Provider<SJAnalytics> analyticsProvider,
            Provider<Preferences> preferencesProvider,
            Provider<TimetableParameter> parameterProvider,
            Provider<ProductFlavor> flavorProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
        this.parameterProvider = parameterProvider;
        this.flavorProvider = flavorProvider;
    }

    public static MembersInjector<PurchaseTimetableFragment> create(
            Provider<PurchaseTimetablePresenter> presenterProvider,
            Provider<SJAnalytics> analyticsProvider,
            Provider<Preferences> preferencesProvider,
            Provider<TimetableParameter> parameterProvider,
            Provider<ProductFlavor> flavorProvider) {
        return new PurchaseTimetableFragment_MembersInjector(
                presenterProvider, analyticsProvider, preferencesProvider, parameterProvider, flavorProvider);
    }

    @Override
    public void injectMembers(PurchaseTimetableFragment instance) {
        // Providers are asked in field order, one get() per field per call. If one throws, the
        // fields before it are already set on the fragment and the ones after it stay untouched.
        injectPresenter(instance, presenterProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectParameter(instance, parameterProvider.get());
        injectFlavor(instance, flavorProvider.get());
    }

    @InjectedFieldSignature("se.sj.android.purchase2.timetable.PurchaseTimetableFragment.presenter")
    public static void injectPresenter(PurchaseTimetableFragment instance, PurchaseTimetablePresenter presenter) {
        // This is a plain assignment with no null check, so the field must be visible from this
        // package. A null argument is stored as is.
        instance.presenter = presenter;
    }

    @InjectedFieldSignature("se.sj.android.purchase2.timetable.PurchaseTimetableFragment.analytics")
    public static void injectAnalytics(PurchaseTimetableFragment instance, SJAnalytics analytics) {
        instance.analytics = analytics;
    }

    @InjectedFieldSignature("se.sj.android.purchase2.timetable.PurchaseTimetableFragment.preferences")
    public static void injectPreferences(PurchaseTimetableFragment instance, Preferences preferences) {
        instance.preferences = preferences;
    }

    @InjectedFieldSignature("se.sj.android.purchase2.timetable.PurchaseTimetableFragment.parameter")
    public static void injectParameter(PurchaseTimetableFragment instance, TimetableParameter parameter) {
        instance.parameter = parameter;
    }

    @InjectedFieldSignature("se.sj.android.purchase2.timetable.PurchaseTimetableFragment.flavor")
    public static void injectFlavor(PurchaseTimetableFragment instance, ProductFlavor flavor) {
        instance.flavor = flavor;
    }
}
