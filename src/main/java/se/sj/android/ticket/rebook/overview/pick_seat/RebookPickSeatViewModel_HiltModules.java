/*
 * Declares two Dagger modules that register RebookPickSeatViewModel with Hilt's view model lookup,
 * both keyed by the view model class. BindsModule puts the assisted Factory into the assisted view
 * model map. KeyModule adds that class to the key set, which marks it as a Hilt view model.
 */
package se.sj.android.ticket.rebook.overview.pick_seat;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RebookPickSeatViewModel_HiltModules {
  private RebookPickSeatViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RebookPickSeatViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(RebookPickSeatViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RebookPickSeatViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the class key in the set is used here, so the entry's value is simply
      // true.
      return true;
    }
  }
}
