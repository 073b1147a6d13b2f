/*
 * Registers SelectTravelPassViewModel with Hilt's view model maps through two Dagger modules, both
 * keyed by the view model class.
 */
package com.melsanor.travel_pass.select;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectTravelPassViewModel_HiltModules {
  private SelectTravelPassViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The view model needs an initial state when it is created, so its assisted Factory, not the
     * view model itself, is bound into the assisted map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SelectTravelPassViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(SelectTravelPassViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SelectTravelPassViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the class key in this key set matters, so the value is always true.
      return true;
    }
  }
}
