/*
 * Fills the five dependency fields of a SymbolLegendFragment: presenter, parameter, current
 * environment, analytics and preferences. The injector keeps one Provider per field. Each
 * injectMembers call asks every provider for a value once and writes it straight into the fragment
 * through the matching static setter. Those setters can also be called on their own by code that
 * already holds the values, skipping the providers. The fields are assigned directly, so they must
 * be visible from this package.
 */
package se.sj.android.purchase2.pickprice.symbollegend;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.Environment;
import se.sj.android.preferences.Preferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class SymbolLegendFragment_MembersInjector implements MembersInjector<SymbolLegendFragment> {
  // Consulted again on every injectMembers call, so whether fragments share one presenter depends
  // on what this provider returns, not on this class.
  private final Provider<SymbolLegendPresenter> presenterProvider;

  private final Provider<SymbolLegendParameter> parameterProvider;

  private final Provider<Environment> currentEnvironmentProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  public SymbolLegendFragment_MembersInjector(Provider<SymbolLegendPresenter> presenterProvider,
      Provider<SymbolLegendParameter> parameterProvider,
      Provider<Environment> currentEnvironmentProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<Preferences> preferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.parameterProvider = parameterProvider;
    this.currentEnvironmentProvider = currentEnvironmentProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  // Mirrors the constructor and checks nothing, so a null provider only shows up as a
  // NullPointerException when injectMembers calls get() on it.
  public static MembersInjector<SymbolLegendFragment> create(
      Provider<SymbolLegendPresenter> presenterProvider,
      Provider<SymbolLegendParameter> parameterProvider,
      Provider<Environment> currentEnvironmentProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<Preferences> preferencesProvider) {
    return new SymbolLegendFragment_MembersInjector(presenterProvider, parameterProvider, currentEnvironmentProvider, analyticsProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SymbolLegendFragment instance) {
    // Each assignment is independent of the others. A provider that throws stops the fields after
    // it from being set, which leaves the fragment only partly injected.
    injectPresenter(instance, presenterProvider.get());
    injectParameter(instance, parameterProvider.get());
    injectCurrentEnvironment(instance, currentEnvironmentProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  // Assigns without a null check, so passing null leaves the fragment with a null presenter.
  @InjectedFieldSignature("se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendFragment.presenter")
  public static void injectPresenter(SymbolLegendFragment instance, SymbolLegendPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendFragment.parameter")
  public static void injectParameter(SymbolLegendFragment instance, SymbolLegendParameter parameter) {
    instance.parameter = parameter;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendFragment.currentEnvironment")
  public static void injectCurrentEnvironment(SymbolLegendFragment instance,
      Environment currentEnvironment) {
    instance.currentEnvironment = currentEnvironment;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendFragment.analytics")
  public static void injectAnalytics(SymbolLegendFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendFragment.preferences")
  public static void injectPreferences(SymbolLegendFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
