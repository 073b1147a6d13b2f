/*
 * Registers the configure view model with Hilt's view-model maps under a lazy class key, with its
 * assisted Factory in one map and a marker in the key set.
 */
package se.sj.android.ticket.cancel.configure;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CancelTicketConfigureViewModel_HiltModules {
  private CancelTicketConfigureViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The Factory is bound instead of the view model because each instance needs a booking id and
     * ticket id at creation.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CancelTicketConfigureViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(CancelTicketConfigureViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CancelTicketConfigureViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
