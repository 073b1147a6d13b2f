/*
 * Creates CodeEntryPresenterImpl objects from providers of the model, the screen's parameter,
 * login preferences and analytics. get resolves all four providers and forwards the values to
 * newInstance, the only method here that calls the presenter's constructor.
 */
package se.sj.android.features.login.codeentry;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.preferences.LoginPreferences;

public final class CodeEntryPresenterImpl_Factory implements Factory<CodeEntryPresenterImpl> {
    /**
     * Typed as the CodeEntryModel interface, so which implementation the presenter receives
     * depends on the provider's binding, not on this factory.
     */
    private final Provider<CodeEntryModel> modelProvider;

    private final Provider<CodeEntryParameter> parameterProvider;

    private final Provider<LoginPreferences> preferencesProvider;

    private final Provider<SJAnalytics> sjAnalyticsProvider;

    public CodeEntryPresenterImpl_Factory(Provider<CodeEntryModel> modelProvider,
            Provider<CodeEntryParameter> parameterProvider,
            Provider<LoginPreferences> preferencesProvider,
            Provider<SJAnalytics> sjAnalyticsProvider) {
        this.modelProvider = modelProvider;
        this.parameterProvider = parameterProvider;
        this.preferencesProvider = preferencesProvider;
        this.sjAnalyticsProvider = sjAnalyticsProvider;
    }

    @Override
    public CodeEntryPresenterImpl get() {
        // A fresh presenter is built on every call, each with the values the providers return at
        // that moment.
        return newInstance(modelProvider.get(), parameterProvider.get(), preferencesProvider.get(), sjAnalyticsProvider.get());
    }

    public static CodeEntryPresenterImpl_Factory create(Provider<CodeEntryModel> modelProvider,
            Provider<CodeEntryParameter> parameterProvider,
            Provider<LoginPreferences> preferencesProvider,
            Provider<SJAnalytics> sjAnalyticsProvider) {
        return new CodeEntryPresenterImpl_Factory(modelProvider, parameterProvider, preferencesProvider, sjAnalyticsProvider);
    }

    public static CodeEntryPresenterImpl newInstance(CodeEntryModel model,
            CodeEntryParameter parameter, LoginPreferences preferences, SJAnalytics sjAnalytics) {
        return new CodeEntryPresenterImpl(model, parameter, preferences, sjAnalytics);
    }
}
