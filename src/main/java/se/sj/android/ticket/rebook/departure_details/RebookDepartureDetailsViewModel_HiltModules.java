/*
 * Registers RebookDepartureDetailsViewModel with Hilt's view model lookup through two Dagger map
 * entries, both keyed lazily by the view model class. BindsModule places the assisted Factory in
 * the assisted map, so the view model is created through a DepartureDetailsRebookTicketState.
 * KeyModule adds the class to the key set.
 */
package se.sj.android.ticket.rebook.departure_details;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RebookDepartureDetailsViewModel_HiltModules {
  private RebookDepartureDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RebookDepartureDetailsViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(RebookDepartureDetailsViewModel.Factory vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RebookDepartureDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no information; only the presence of this key in the set matters.
      return true;
    }
  }
}
