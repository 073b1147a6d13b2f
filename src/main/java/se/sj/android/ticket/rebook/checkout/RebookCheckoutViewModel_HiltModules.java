/*
 * Registers RebookCheckoutViewModel with Hilt's view model lookup in two parts. BindsModule puts
 * the assisted RebookCheckoutViewModel.Factory into the map marked HiltViewModelAssistedMap.
 * KeyModule adds the class to the key set marked HiltViewModelMap.KeySet.
 */
package se.sj.android.ticket.rebook.checkout;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RebookCheckoutViewModel_HiltModules {
  private RebookCheckoutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RebookCheckoutViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(RebookCheckoutViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true is only a marker; the LazyClassKey entry for the class is what matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RebookCheckoutViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
