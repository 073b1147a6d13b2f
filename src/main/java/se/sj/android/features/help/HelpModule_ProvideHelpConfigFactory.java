/*
 * Supplies a HelpConfig by handing the Context and Environment from their providers to
 * HelpModule.provideHelpConfig, and fails on a null result.
 */
package se.sj.android.features.help;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.api.Environment;
import se.sj.android.features.help.api.HelpConfig;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HelpModule_ProvideHelpConfigFactory implements Factory<HelpConfig> {
  private final HelpModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<Environment> environmentProvider;

  public HelpModule_ProvideHelpConfigFactory(HelpModule module,
      Provider<Context> appContextProvider, Provider<Environment> environmentProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public HelpConfig get() {
    // Both values are read on every get. A different Environment from the provider is therefore
    // seen by the next call unless something above caches the config.
    return provideHelpConfig(module, appContextProvider.get(), environmentProvider.get());
  }

  public static HelpModule_ProvideHelpConfigFactory create(HelpModule module,
      Provider<Context> appContextProvider, Provider<Environment> environmentProvider) {
    return new HelpModule_ProvideHelpConfigFactory(module, appContextProvider, environmentProvider);
  }

  public static HelpConfig provideHelpConfig(HelpModule instance, Context appContext,
      Environment environment) {
    // Null from the module method is rejected here, so every consumer gets a non-null HelpConfig.
    return Preconditions.checkNotNullFromProvides(instance.provideHelpConfig(appContext, environment));
  }
}
