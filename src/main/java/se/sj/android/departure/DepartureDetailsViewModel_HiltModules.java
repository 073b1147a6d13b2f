/*
 * Registers DepartureDetailsViewModel with Hilt's view model lookup through two Dagger modules
 * keyed by the view model class. BindsModule puts its assisted Factory into the assisted-factory
 * map, and KeyModule adds the class to the key set.
 */
package se.sj.android.departure;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DepartureDetailsViewModel_HiltModules {
  private DepartureDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DepartureDetailsViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(DepartureDetailsViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DepartureDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the set matters; the value is a fixed marker.
      return true;
    }
  }
}
