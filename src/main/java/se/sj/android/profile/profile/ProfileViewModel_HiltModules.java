/*
 * Registers ProfileViewModel for Hilt lookup. The view model needs a SavedStateRegistry at
 * runtime, so BindsModule does not map a ViewModel. Instead it maps the class key to
 * ProfileViewModel.Factory, typed as Object, in the assisted map. KeyModule adds the same class
 * key to the key set.
 */
package se.sj.android.profile.profile;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(ProfileViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant value is not used; the key's presence is what registers the class.
      return true;
    }
  }
}
