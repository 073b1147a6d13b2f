/*
 * Registers PointAccountViewModel with Hilt's view model lookup under its class key. BindsModule
 * puts the view model, typed as ViewModel, into the view model map. KeyModule puts the same class
 * key into the key set. Both use the same key so the two maps stay matched.
 */
package se.sj.android.profile.point_account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PointAccountViewModel_HiltModules {
  private PointAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PointAccountViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PointAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PointAccountViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant; only the key's presence matters.
      return true;
    }
  }
}
