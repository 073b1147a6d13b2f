/*
 * Hooks RegisterPointsViewModel into Hilt's view model lookup by its class. BindsModule enters the
 * view model into the map as a ViewModel. KeyModule enters the same class key into the key set.
 * The two entries must use the same key to stay consistent.
 */
package se.sj.android.profile.register_points;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RegisterPointsViewModel_HiltModules {
  private RegisterPointsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RegisterPointsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RegisterPointsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RegisterPointsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key set reads only the key; this value is fixed at true.
      return true;
    }
  }
}
