/*
 * Adds PrioCardViewModel to Hilt's view model lookup. BindsModule maps its class key to the view
 * model as a ViewModel. KeyModule enters the same class key into the key set, so both maps agree
 * on which classes are available.
 */
package se.sj.android.profile.prio;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PrioCardViewModel_HiltModules {
  private PrioCardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PrioCardViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PrioCardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PrioCardViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence is read; the value is always true.
      return true;
    }
  }
}
