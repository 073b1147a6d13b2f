/*
 * Registers CancelledPriceDetailsViewModel with Hilt's view-model lookup, in two maps keyed lazily
 * by its class. BindsModule puts the assisted Factory into the assisted-factory map, and KeyModule
 * adds an entry to the key set that marks the class as a known view model; only that key matters,
 * and the value is a fixed true.
 */
package se.sj.android.ticket.rebook.checkout.price_details_cancelled;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CancelledPriceDetailsViewModel_HiltModules {
  private CancelledPriceDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CancelledPriceDetailsViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(CancelledPriceDetailsViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CancelledPriceDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
