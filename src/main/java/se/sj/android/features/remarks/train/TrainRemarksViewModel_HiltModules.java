/*
 * Groups two Dagger modules keyed by the TrainRemarksViewModel class. BindsModule puts the view
 * model's assisted Factory into Hilt's assisted view-model map. KeyModule adds an entry for the
 * same class key to Hilt's view-model key set. Both modules use lazy class keys.
 */
package se.sj.android.features.remarks.train;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TrainRemarksViewModel_HiltModules {
  /**
   * The private constructors on the outer class and both modules mean these classes are never
   * instantiated; only their annotated members are used.
   */
  private TrainRemarksViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TrainRemarksViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(TrainRemarksViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TrainRemarksViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean carries no data; the entry exists so the class key appears in the key set.
      return true;
    }
  }
}
