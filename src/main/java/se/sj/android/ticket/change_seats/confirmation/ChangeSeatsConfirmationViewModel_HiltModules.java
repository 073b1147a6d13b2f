/*
 * Declares two Dagger modules that register ChangeSeatsConfirmationViewModel with Hilt's view
 * model maps. One binds the view model's Factory, and the other adds the view model class as a
 * key.
 */
package se.sj.android.ticket.change_seats.confirmation;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChangeSeatsConfirmationViewModel_HiltModules {
  private ChangeSeatsConfirmationViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the Factory into the map marked HiltViewModelAssistedMap, keyed by the view model
     * class; the Object value type lets factories for different view models share one map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        ChangeSeatsConfirmationViewModel.class
    )
    @HiltViewModelAssistedMap
    public abstract Object bind(ChangeSeatsConfirmationViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds an entry for the view model class to the map qualified as HiltViewModelMap.KeySet; the
     * value returned is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(
        ChangeSeatsConfirmationViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
