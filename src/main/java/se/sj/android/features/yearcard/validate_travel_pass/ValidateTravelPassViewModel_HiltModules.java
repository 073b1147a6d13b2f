/*
 * Registers ValidateTravelPassViewModel with Hilt's view-model lookup through two modules keyed by
 * the same class. BindsModule puts the assisted Factory into the assisted map, so Hilt hands out
 * the factory rather than building the view model itself. KeyModule adds the class to the key set.
 */
package se.sj.android.features.yearcard.validate_travel_pass;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ValidateTravelPassViewModel_HiltModules {
  private ValidateTravelPassViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ValidateTravelPassViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(ValidateTravelPassViewModel.Factory vmf);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ValidateTravelPassViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true is only a marker, because what matters is that the key is present.
      return true;
    }
  }
}
