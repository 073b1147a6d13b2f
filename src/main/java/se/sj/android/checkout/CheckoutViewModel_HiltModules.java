/*
 * Registers CheckoutViewModel with Hilt's view-model maps, using the CheckoutViewModel class as a
 * lazy key. BindsModule puts the assisted factory into the assisted map, and KeyModule adds a
 * matching entry to the key set.
 */
package se.sj.android.checkout;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CheckoutViewModel_HiltModules {
  /**
   * The private constructor stops the outer class, which only holds the two modules, from being
   * created.
   */
  private CheckoutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CheckoutViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(CheckoutViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CheckoutViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value is only a marker. The entry itself, keyed by class, is what records the
      // view model.
      return true;
    }
  }
}
