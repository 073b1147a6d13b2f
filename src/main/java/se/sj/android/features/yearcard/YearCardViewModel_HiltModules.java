/*
 * Registers YearCardViewModel with Hilt's view model lookup through two Dagger modules that use
 * the same class key. BindsModule maps that key to the view model binding, and KeyModule adds the
 * key to the set of known keys.
 */
package se.sj.android.features.yearcard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class YearCardViewModel_HiltModules {
  private YearCardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the instance under the ViewModel type so it can go into a map of ViewModel values.
     */
    @Binds
    @IntoMap
    @LazyClassKey(YearCardViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(YearCardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(YearCardViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value marks only that the key is present.
      return true;
    }
  }
}
