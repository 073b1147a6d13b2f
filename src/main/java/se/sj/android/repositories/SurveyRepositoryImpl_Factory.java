/*
 * Supplies SurveyRepositoryImpl objects to the dependency graph from seven stored providers, which
 * are resolved only when get() runs. create wraps a set of providers in a new factory without
 * touching them. get() takes one value from each provider and forwards them to newInstance, which
 * invokes the constructor. newInstance also serves callers that already hold the dependencies and
 * need no providers.
 */
package se.sj.android.repositories;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.RemoteConfig;
import se.sj.android.core.Navigator;
import se.sj.android.preferences.Preferences;
import se.sj.android.profile.repository.CustomerRepository;

public final class SurveyRepositoryImpl_Factory implements Factory<SurveyRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  public SurveyRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<AlarmManager> alarmManagerProvider,
      Provider<Navigator> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SurveyRepositoryImpl get() {
    // Each provider is queried on every call, in constructor-parameter order. The factory caches
    // nothing, so every call builds a separate SurveyRepositoryImpl. Whether the injected
    // dependencies are shared depends only on what the providers return.
    return newInstance(contextProvider.get(), preferencesProvider.get(), remoteConfigProvider.get(), customerRepositoryProvider.get(), analyticsProvider.get(), alarmManagerProvider.get(), navigatorProvider.get());
  }

  public static SurveyRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<AlarmManager> alarmManagerProvider,
      Provider<Navigator> navigatorProvider) {
    // Only wraps the providers. Nothing is resolved until get() is called, so building the factory
    // has no side effects on the dependencies.
    return new SurveyRepositoryImpl_Factory(contextProvider, preferencesProvider, remoteConfigProvider, customerRepositoryProvider, analyticsProvider, alarmManagerProvider, navigatorProvider);
  }

  public static SurveyRepositoryImpl newInstance(Context context, Preferences preferences,
      RemoteConfig remoteConfig, CustomerRepository customerRepository, SJAnalytics analytics,
      AlarmManager alarmManager, Navigator navigator) {
    // Its parameter order mirrors the constructor's. Adding or reordering a constructor parameter
    // means updating this method, get() and both provider lists together.
    return new SurveyRepositoryImpl(context, preferences, remoteConfig, customerRepository, analytics, alarmManager, navigator);
  }
}
