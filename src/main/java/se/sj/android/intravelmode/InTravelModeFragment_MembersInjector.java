/*
 * Fills six fields of an InTravelModeFragment after the fragment exists: presenter, customers
 * repository, analytics, preferences, navigator and survey repository. The six providers are
 * captured once at construction. injectMembers asks each provider for a value and writes it
 * through a per-field static setter. The static setters can also be called on their own by code
 * that already holds the values, so each one writes exactly one field and does nothing else.
 */
package se.sj.android.intravelmode;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.Navigator;
import se.sj.android.intravelmode.mvp.InTravelModePresenter;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.CustomersRepository;
import se.sj.android.repositories.SurveyRepository;

public final class InTravelModeFragment_MembersInjector implements MembersInjector<InTravelModeFragment> {
  private final Provider<InTravelModePresenter> presenterProvider;

  private final Provider<CustomersRepository> customersRepositoryProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  /**
   * Each provider has a distinct type argument, so an argument passed in the wrong position fails
   * to compile rather than wiring the wrong field.
   */
  public InTravelModeFragment_MembersInjector(Provider<InTravelModePresenter> presenterProvider,
      Provider<CustomersRepository> customersRepositoryProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Preferences> preferencesProvider,
      Provider<Navigator> navigatorProvider, Provider<SurveyRepository> surveyRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.customersRepositoryProvider = customersRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
  }

  public static MembersInjector<InTravelModeFragment> create(
      Provider<InTravelModePresenter> presenterProvider,
      Provider<CustomersRepository> customersRepositoryProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Preferences> preferencesProvider,
      Provider<Navigator> navigatorProvider, Provider<SurveyRepository> surveyRepositoryProvider) {
    return new InTravelModeFragment_MembersInjector(presenterProvider, customersRepositoryProvider, analyticsProvider, preferencesProvider, navigatorProvider, surveyRepositoryProvider);
  }

  @Override
  public void injectMembers(InTravelModeFragment instance) {
    // Fields are filled in the order presenter, customers repository, analytics, preferences,
    // navigator, survey repository. Each provider's get runs just before its own write, so if one
    // throws, the earlier fields are already set and the later ones keep their previous values.
    injectPresenter(instance, presenterProvider.get());
    injectCustomersRepository(instance, customersRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectSurveyRepository(instance, surveyRepositoryProvider.get());
  }

  /**
   * Each setter assigns the field directly, so the field must be reachable from this package; here
   * both classes share se.sj.android.intravelmode.
   */
  @InjectedFieldSignature("se.sj.android.intravelmode.InTravelModeFragment.presenter")
  public static void injectPresenter(InTravelModeFragment instance,
      InTravelModePresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.intravelmode.InTravelModeFragment.customersRepository")
  public static void injectCustomersRepository(InTravelModeFragment instance,
      CustomersRepository customersRepository) {
    instance.customersRepository = customersRepository;
  }

  @InjectedFieldSignature("se.sj.android.intravelmode.InTravelModeFragment.analytics")
  public static void injectAnalytics(InTravelModeFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.intravelmode.InTravelModeFragment.preferences")
  public static void injectPreferences(InTravelModeFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.intravelmode.InTravelModeFragment.navigator")
  public static void injectNavigator(InTravelModeFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("se.sj.android.intravelmode.InTravelModeFragment.surveyRepository")
  public static void injectSurveyRepository(InTravelModeFragment instance,
      SurveyRepository surveyRepository) {
    // This is the last field written by injectMembers, so a fragment whose survey repository has
    // been set has had every earlier provider succeed.
    instance.surveyRepository = surveyRepository;
  }
}
