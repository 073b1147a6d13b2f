/*
 * Registers ActivateMovingoViewModel with Hilt's view model lookup. BindsModule maps the class key
 * straight to the view model, so Hilt builds it through its injected constructor with no assisted
 * factory. KeyModule adds the class to the key set of Hilt view models.
 */
package se.sj.android.features.yearcard.activate.movingo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ActivateMovingoViewModel_HiltModules {
  private ActivateMovingoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ActivateMovingoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ActivateMovingoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ActivateMovingoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
