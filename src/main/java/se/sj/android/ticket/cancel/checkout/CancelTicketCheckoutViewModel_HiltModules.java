/*
 * Registers CancelTicketCheckoutViewModel with Hilt's view model lookup in two maps keyed by its
 * class. BindsModule puts the view model's Factory into the assisted map, so the view model is
 * built through that factory with a caller-given state, while KeyModule adds the class to the key
 * set.
 */
package se.sj.android.ticket.cancel.checkout;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CancelTicketCheckoutViewModel_HiltModules {
  private CancelTicketCheckoutViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CancelTicketCheckoutViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(CancelTicketCheckoutViewModel.Factory vmf);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CancelTicketCheckoutViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
