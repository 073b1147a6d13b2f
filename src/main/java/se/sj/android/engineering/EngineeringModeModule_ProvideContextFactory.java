/*
 * Exposes EngineeringModeModule.provideContext as a Dagger factory, with get and the static
 * provideContext both routing through the module method. The SwitchingProvider in
 * DaggerEngineeringModeComponent calls the static form directly.
 */
package se.sj.android.engineering;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EngineeringModeModule_ProvideContextFactory implements Factory<Context> {
  private final EngineeringModeModule module;

  public EngineeringModeModule_ProvideContextFactory(EngineeringModeModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static EngineeringModeModule_ProvideContextFactory create(EngineeringModeModule module) {
    return new EngineeringModeModule_ProvideContextFactory(module);
  }

  public static Context provideContext(EngineeringModeModule instance) {
    // checkNotNullFromProvides throws if the module returns null. A module built with a null
    // Context therefore fails here rather than later inside the fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
