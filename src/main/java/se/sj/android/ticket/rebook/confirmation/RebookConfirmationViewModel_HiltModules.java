/*
 * Registers RebookConfirmationViewModel with Hilt's view-model maps under a lazy class key.
 * BindsModule binds the assisted RebookConfirmationViewModel.Factory into the assisted-factory
 * map, and KeyModule adds a true entry to the key set that marks the class as a Hilt view model.
 */
package se.sj.android.ticket.rebook.confirmation;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RebookConfirmationViewModel_HiltModules {
  private RebookConfirmationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RebookConfirmationViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(RebookConfirmationViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RebookConfirmationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
