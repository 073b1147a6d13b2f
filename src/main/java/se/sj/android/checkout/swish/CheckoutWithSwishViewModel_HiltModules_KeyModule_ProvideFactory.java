/*
 * Exposes KeyModule.provide as a Dagger Factory<Boolean>. create always returns one shared
 * instance, kept in a holder class that is initialised only when create is first called.
 */
package se.sj.android.checkout.swish;

import dagger.internal.Factory;

public final class CheckoutWithSwishViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the boolean result into a Boolean, as the Factory interface requires.
    return provide();
  }

  public static CheckoutWithSwishViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CheckoutWithSwishViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder class only once, on first access, so INSTANCE is created
   * lazily without explicit locking.
   */
  private static final class InstanceHolder {
    private static final CheckoutWithSwishViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckoutWithSwishViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
