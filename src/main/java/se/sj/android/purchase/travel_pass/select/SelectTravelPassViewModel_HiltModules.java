/*
 * Registers SelectTravelPassViewModel with Hilt's view model support through two Dagger modules.
 * One binds its assisted factory into a map, and the other marks its class in the key set.
 */
package se.sj.android.purchase.travel_pass.select;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectTravelPassViewModel_HiltModules {
  private SelectTravelPassViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the Factory, typed as Object, into the assisted map keyed by the view model class, so
     * instances are created through that factory with a popup state.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SelectTravelPassViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(SelectTravelPassViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SelectTravelPassViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
