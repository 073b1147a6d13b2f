/*
 * Registers LoggedOutViewModel with Hilt's view-model map through two Dagger modules: one binds
 * the instance, the other marks its class key as present.
 */
package se.sj.android.profile.logged_out;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoggedOutViewModel_HiltModules {
  private LoggedOutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds LoggedOutViewModel to Hilt's view-model map, keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LoggedOutViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LoggedOutViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true only marks the key as present in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LoggedOutViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
