/*
 * Registers PurchaseTravelPassCheckoutViewModel with Hilt's view-model lookup in two maps, each
 * keyed through LazyClassKey on the view model class. BindsModule puts its assisted Factory into
 * the assisted map. KeyModule adds the class to the key set.
 */
package se.sj.android.purchase.travel_pass;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PurchaseTravelPassCheckoutViewModel_HiltModules {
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

    @Provides
    @IntoMap
    @LazyClassKey(PurchaseTravelPassCheckoutViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant true; the entry's key is what records the view model class.
      return true;
    }
  }

  private PurchaseTravelPassCheckoutViewModel_HiltModules() {
  }
}
