/*
 * Declares the two Dagger modules that register ChangeSeatsPickSeatViewModel with Hilt. One binds
 * its assisted Factory into the assisted view model map, and the other records the class in the
 * key set.
 */
package se.sj.android.ticket.change_seats.pick_seat;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChangeSeatsPickSeatViewModel_HiltModules {
  private ChangeSeatsPickSeatViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the Factory as an Object value under the view model class key in the
     * HiltViewModelAssistedMap map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        ChangeSeatsPickSeatViewModel.class
    )
    @HiltViewModelAssistedMap
    public abstract Object bind(ChangeSeatsPickSeatViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the view model class to the HiltViewModelMap.KeySet map, always with the value
     * true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(
        ChangeSeatsPickSeatViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
