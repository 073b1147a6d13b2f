/*
 * Dagger provider for the key-set entry of SelectTravelPassViewModel: get and provide both return
 * KeyModule.provide's value, which get boxes to Boolean.
 */
package se.sj.android.purchase.travel_pass.select;

import dagger.internal.Factory;

public final class SelectTravelPassViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectTravelPassViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectTravelPassViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class that creates the single shared instance on first use of create; the factory has
   * no state, so one instance is enough.
   */
  private static final class InstanceHolder {
    private static final SelectTravelPassViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectTravelPassViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
