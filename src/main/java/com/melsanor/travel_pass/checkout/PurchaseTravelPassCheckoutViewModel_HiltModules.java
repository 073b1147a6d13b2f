/*
 * Registers PurchaseTravelPassCheckoutViewModel with Hilt's view model lookup through two map
 * entries keyed by the view model class. BindsModule puts the assisted Factory into the assisted
 * map, and KeyModule adds the class to the key set. Both entries use the same LazyClassKey.
 */
package com.melsanor.travel_pass.checkout;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PurchaseTravelPassCheckoutViewModel_HiltModules {
  private PurchaseTravelPassCheckoutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PurchaseTravelPassCheckoutViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(PurchaseTravelPassCheckoutViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only marks the class as present in the key set; the class key carries the
     * meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PurchaseTravelPassCheckoutViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
