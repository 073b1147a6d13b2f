/*
 * Registers RebookTicketConfigureViewModel with Hilt's view-model maps, keyed lazily by its class.
 * BindsModule puts the assisted RebookTicketConfigureViewModel.Factory into the assisted-factory
 * map, and KeyModule contributes a constant true to the key set so that the class is recognized as
 * a Hilt view model.
 */
package se.sj.android.ticket.rebook.configure;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RebookTicketConfigureViewModel_HiltModules {
  private RebookTicketConfigureViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RebookTicketConfigureViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(RebookTicketConfigureViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RebookTicketConfigureViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
