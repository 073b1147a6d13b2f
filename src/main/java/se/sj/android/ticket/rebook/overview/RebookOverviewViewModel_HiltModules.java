/*
 * Registers RebookOverviewViewModel with Hilt's view model lookup through two Dagger map entries
 * keyed lazily by the view model class. BindsModule puts the assisted Factory in the assisted map,
 * so creation goes through an OverviewRebookTicketState. KeyModule adds the class to the key set.
 */
package se.sj.android.ticket.rebook.overview;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RebookOverviewViewModel_HiltModules {
  private RebookOverviewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RebookOverviewViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(RebookOverviewViewModel.Factory vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RebookOverviewViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters; the boolean itself carries no information.
      return true;
    }
  }
}
