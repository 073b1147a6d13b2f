/*
 * Registers the confirmation view model with Hilt's view-model maps under a lazy class key,
 * binding its assisted Factory and a key-set marker.
 */
package se.sj.android.ticket.cancel.confirmation;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CancelTicketConfirmationViewModel_HiltModules {
  private CancelTicketConfirmationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The Factory is bound because the view model needs a result state that only exists at
     * creation time.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CancelTicketConfirmationViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(CancelTicketConfirmationViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CancelTicketConfirmationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The marker value itself carries no meaning; only the key's presence counts.
      return true;
    }
  }
}
