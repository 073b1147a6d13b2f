/*
 * Registers RemarkDetailsViewModel in two Hilt maps that are keyed lazily by its class.
 * BindsModule maps the class to its assisted factory, and KeyModule adds the class to the
 * view-model key set.
 */
package se.sj.android.features.remarks;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RemarkDetailsViewModel_HiltModules {
  private RemarkDetailsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the assisted factory as Object so that it fits the map's value type under this class
     * key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RemarkDetailsViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(RemarkDetailsViewModel.Factory assistedFactory);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RemarkDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true adds nothing beyond the fact that an entry exists for this key.
      return true;
    }
  }
}
