/*
 * Registers the assisted factory for ValidateResplusViewModel with Hilt. BindsModule puts
 * ValidateResplusViewModel.Factory into the assisted view model map, keyed lazily by the view
 * model class. It binds the factory rather than the view model, which needs three call-time
 * strings. KeyModule adds the same class key to the key set.
 */
package se.sj.android.features.yearcard.resplus.validate;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ValidateResplusViewModel_HiltModules {
  private ValidateResplusViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ValidateResplusViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(ValidateResplusViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ValidateResplusViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the set matters; the value itself is always true.
      return true;
    }
  }
}
