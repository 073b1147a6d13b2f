/*
 * Registers RebookPriceDetailsViewModel with Hilt's view model lookup. BindsModule binds the
 * assisted RebookPriceDetailsViewModel.Factory into the map marked HiltViewModelAssistedMap.
 * KeyModule contributes the class key to the set marked HiltViewModelMap.KeySet, so Hilt can
 * recognise the view model.
 */
package se.sj.android.ticket.rebook.checkout.price_details;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RebookPriceDetailsViewModel_HiltModules {
  private RebookPriceDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RebookPriceDetailsViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(RebookPriceDetailsViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key entry counts; the returned true carries no information of its own.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RebookPriceDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
