/*
 * Registers CheckoutWithSwishViewModel with Hilt's view-model maps under the
 * CheckoutWithSwishViewModel class as a lazy key. BindsModule puts the assisted factory into the
 * assisted map, and KeyModule adds a key-set entry with the same class key, so the two entries
 * match.
 */
package se.sj.android.checkout.swish;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CheckoutWithSwishViewModel_HiltModules {
  private CheckoutWithSwishViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The factory is bound as Object because the assisted map holds factories of different
     * view-model types.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CheckoutWithSwishViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(CheckoutWithSwishViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CheckoutWithSwishViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a fixed marker, and only the keyed entry carries meaning.
      return true;
    }
  }
}
