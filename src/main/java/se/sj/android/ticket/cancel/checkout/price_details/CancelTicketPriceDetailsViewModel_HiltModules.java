/*
 * Registers the price-details view model with Hilt's view-model maps, keyed lazily by its class.
 */
package se.sj.android.ticket.cancel.checkout.price_details;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CancelTicketPriceDetailsViewModel_HiltModules {
  private CancelTicketPriceDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the assisted Factory, not a view model, into the assisted map, because creating the
     * view model needs a cancel-ticket state on each call.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CancelTicketPriceDetailsViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(CancelTicketPriceDetailsViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CancelTicketPriceDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the key set matters; the value is a marker.
      return true;
    }
  }
}
