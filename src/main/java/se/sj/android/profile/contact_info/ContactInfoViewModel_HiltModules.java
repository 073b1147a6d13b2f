/*
 * Registers ContactInfoViewModel with Hilt's view model maps. KeyModule adds the class key to the
 * key set. BindsModule maps the same key to the view model's Factory, so the view model is built
 * through that factory. The private constructors keep the holder and modules from being
 * instantiated.
 */
package se.sj.android.profile.contact_info;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContactInfoViewModel_HiltModules {
  private ContactInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(ContactInfoViewModel.class)
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value true only marks the key as present in the key set.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * LazyClassKey keys the entry by class name, so the class need not load when the map is built.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ContactInfoViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(ContactInfoViewModel.Factory factory);
  }
}
