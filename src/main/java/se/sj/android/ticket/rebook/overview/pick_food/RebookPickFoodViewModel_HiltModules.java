/*
 * Registers RebookPickFoodViewModel with Hilt's view model lookup through two Dagger map entries
 * keyed lazily by the view model class. BindsModule places the assisted Factory in the assisted
 * map, so creation needs a RebookPickFoodState. KeyModule adds the class to the key set.
 */
package se.sj.android.ticket.rebook.overview.pick_food;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RebookPickFoodViewModel_HiltModules {
  private RebookPickFoodViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RebookPickFoodViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(RebookPickFoodViewModel.Factory vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RebookPickFoodViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a placeholder; the key set only uses the presence of the class key.
      return true;
    }
  }
}
