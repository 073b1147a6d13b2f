/*
 * Registers TravelPassDetailsViewModel with Hilt's view-model lookup. BindsModule binds the class
 * into the ViewModel map under its own class key, and KeyModule adds that same key to the key set
 * with the value true. The outer class only groups the two modules and cannot be instantiated.
 */
package se.sj.android.ticket.travelpass_details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TravelPassDetailsViewModel_HiltModules {
  private TravelPassDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TravelPassDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TravelPassDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TravelPassDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
