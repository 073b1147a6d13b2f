/*
 * Registers SeatMapViewModel with the Hilt view-model lookup. BindsModule puts
 * SeatMapViewModel.Factory into the assisted map under the view-model class key, so the view model
 * is built through that factory with caller values rather than directly. KeyModule adds the same
 * class key to the key set, where the true value only marks membership.
 */
package se.sj.android.features.sjmg_seatmap;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SeatMapViewModel_HiltModules {
  private SeatMapViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SeatMapViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(SeatMapViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SeatMapViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
