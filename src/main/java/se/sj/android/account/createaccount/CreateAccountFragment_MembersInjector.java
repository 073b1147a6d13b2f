/*
 * Fills the five dependency fields of a CreateAccountFragment: terms data, analytics, customer API
 * service, environment and preferences. Each instance holds one provider per dependency, and
 * injectMembers asks each provider for a value in a fixed order and hands it to the matching
 * static setter, which writes the fragment field directly. The create-account component also calls
 * those static setters on their own, passing values taken from SjComponent instead of providers,
 * so both paths write the same fields.
 */
package se.sj.android.account.createaccount;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.Environment;
import se.sj.android.api.TermsData;
import se.sj.android.api.services.CustomerApiService;
import se.sj.android.preferences.Preferences;

public final class CreateAccountFragment_MembersInjector implements MembersInjector<CreateAccountFragment> {
  private final Provider<TermsData> termsDataProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<CustomerApiService> serviceProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<Preferences> preferencesProvider;

  public CreateAccountFragment_MembersInjector(Provider<TermsData> termsDataProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<CustomerApiService> serviceProvider,
      Provider<Environment> environmentProvider, Provider<Preferences> preferencesProvider) {
    this.termsDataProvider = termsDataProvider;
    this.analyticsProvider = analyticsProvider;
    this.serviceProvider = serviceProvider;
    this.environmentProvider = environmentProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Same as calling the constructor; the providers are stored as given and are not called until
   * injectMembers runs.
   */
  public static MembersInjector<CreateAccountFragment> create(Provider<TermsData> termsDataProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<CustomerApiService> serviceProvider,
      Provider<Environment> environmentProvider, Provider<Preferences> preferencesProvider) {
    return new CreateAccountFragment_MembersInjector(termsDataProvider, analyticsProvider, serviceProvider, environmentProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(CreateAccountFragment instance) {
    injectTermsData(instance, termsDataProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectService(instance, serviceProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * The annotation names the exact field written; that field must stay visible to this package for
   * the direct assignment to compile.
   */
  @InjectedFieldSignature("se.sj.android.account.createaccount.CreateAccountFragment.termsData")
  public static void injectTermsData(CreateAccountFragment instance, TermsData termsData) {
    instance.termsData = termsData;
  }

  @InjectedFieldSignature("se.sj.android.account.createaccount.CreateAccountFragment.analytics")
  public static void injectAnalytics(CreateAccountFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.account.createaccount.CreateAccountFragment.service")
  public static void injectService(CreateAccountFragment instance,
      CustomerApiService service) {
    instance.service = service;
  }

  @InjectedFieldSignature("se.sj.android.account.createaccount.CreateAccountFragment.environment")
  public static void injectEnvironment(CreateAccountFragment instance, Environment environment) {
    instance.environment = environment;
  }

  @InjectedFieldSignature("se.sj.android.account.createaccount.CreateAccountFragment.preferences")
  public static void injectPreferences(CreateAccountFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
