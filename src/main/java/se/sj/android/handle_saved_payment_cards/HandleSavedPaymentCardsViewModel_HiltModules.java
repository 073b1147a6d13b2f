/*
 * Registers HandleSavedPaymentCardsViewModel with Hilt's view model lookup through two map
 * entries, both keyed lazily by the view model class. BindsModule maps that key to the assisted
 * Factory. KeyModule puts the same key into the key set with a true value, so a change to one
 * class key must be mirrored in the other.
 */
package se.sj.android.handle_saved_payment_cards;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HandleSavedPaymentCardsViewModel_HiltModules {
  /**
   * Private, so the outer holder is never instantiated; only its nested modules are used.
   */
  private HandleSavedPaymentCardsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HandleSavedPaymentCardsViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(HandleSavedPaymentCardsViewModel.Factory assistedFactory);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HandleSavedPaymentCardsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant true; the entry exists to carry the class key into the key set.
      return true;
    }
  }
}
