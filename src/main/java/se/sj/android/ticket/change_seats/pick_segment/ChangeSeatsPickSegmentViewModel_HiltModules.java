/*
 * Holds the two Dagger modules that make ChangeSeatsPickSegmentViewModel known to Hilt's view
 * model lookup. One binds the view model's assisted Factory, and the other marks its class as a
 * key.
 */
package se.sj.android.ticket.change_seats.pick_segment;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChangeSeatsPickSegmentViewModel_HiltModules {
  private ChangeSeatsPickSegmentViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Places the Factory as an Object into the HiltViewModelAssistedMap map under the
     * ChangeSeatsPickSegmentViewModel class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        ChangeSeatsPickSegmentViewModel.class
    )
    @HiltViewModelAssistedMap
    public abstract Object bind(ChangeSeatsPickSegmentViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the view model class to the map qualified with HiltViewModelMap.KeySet; the boolean
     * value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(
        ChangeSeatsPickSegmentViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
