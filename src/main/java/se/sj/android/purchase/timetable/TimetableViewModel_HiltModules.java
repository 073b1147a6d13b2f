/*
 * Registers TimetableViewModel with Hilt's view-model lookup in two maps, each keyed through
 * LazyClassKey on the view model class. BindsModule puts the assisted TimetableViewModel.Factory
 * into the assisted map. KeyModule adds the class to the key set.
 */
package se.sj.android.purchase.timetable;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TimetableViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TimetableViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(TimetableViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TimetableViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant true; the entry's key is what records the class.
      return true;
    }
  }

  private TimetableViewModel_HiltModules() {
  }
}
