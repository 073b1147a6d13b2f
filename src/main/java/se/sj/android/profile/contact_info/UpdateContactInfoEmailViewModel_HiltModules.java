/*
 * Registers UpdateContactInfoEmailViewModel with Hilt's view model maps. KeyModule adds its class
 * key to the key set. BindsModule maps that key to the Factory taking email and EmailType, so the
 * view model is built through that factory with caller values. Private constructors keep these
 * holders from being instantiated.
 */
package se.sj.android.profile.contact_info;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdateContactInfoEmailViewModel_HiltModules {
  private UpdateContactInfoEmailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(UpdateContactInfoEmailViewModel.class)
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value true only marks the key as present.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The factory is stored as Object, so code that reads the map must cast it back to
     * UpdateContactInfoEmailViewModel.Factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(UpdateContactInfoEmailViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(UpdateContactInfoEmailViewModel.Factory factory);
  }
}
