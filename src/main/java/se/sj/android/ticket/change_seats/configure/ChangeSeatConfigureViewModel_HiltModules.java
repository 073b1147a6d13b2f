/*
 * Registers ChangeSeatConfigureViewModel with Hilt's view model lookup. One module binds the
 * assisted factory into a map keyed by the view model class; the other adds that class to the key
 * set of Hilt view models. Both use a lazy class key.
 */
package se.sj.android.ticket.change_seats.configure;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChangeSeatConfigureViewModel_HiltModules {
  private ChangeSeatConfigureViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The factory goes into the assisted map rather than a direct view model map, since the view
     * model needs ids and a registry at creation time.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ChangeSeatConfigureViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(ChangeSeatConfigureViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks the key as present; the class key is what the lookup uses.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ChangeSeatConfigureViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
