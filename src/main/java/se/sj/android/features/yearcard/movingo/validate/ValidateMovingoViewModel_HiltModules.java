/*
 * Registers ValidateMovingoViewModel with the Hilt view model map. BindsModule puts the view model
 * into the ViewModel map, keyed lazily by its class. KeyModule adds the same class key to the key
 * set, so both modules must name the same class.
 */
package se.sj.android.features.yearcard.movingo.validate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ValidateMovingoViewModel_HiltModules {
  /**
   * The private constructor stops this holder class from being instantiated.
   */
  private ValidateMovingoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ValidateMovingoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ValidateMovingoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ValidateMovingoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no meaning; only the presence of the key in the set matters.
      return true;
    }
  }
}
