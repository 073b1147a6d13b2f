/*
 * Registers ResplusOperatorsViewModel with Hilt's view model lookup. BindsModule puts the view
 * model's assisted Factory into the map keyed by its class, rather than the view model itself, so
 * instances are made through that factory. KeyModule adds the class to the key set that marks Hilt
 * view models.
 */
package se.sj.android.features.yearcard.activate;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ResplusOperatorsViewModel_HiltModules {
  private ResplusOperatorsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ResplusOperatorsViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(ResplusOperatorsViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ResplusOperatorsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
