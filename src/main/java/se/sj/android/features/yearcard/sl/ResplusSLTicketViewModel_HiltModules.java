/*
 * Registers ResplusSLTicketViewModel with Hilt's view model maps. BindsModule puts the view model
 * into the ViewModel multibinding map under its class key. KeyModule adds the same class key with
 * the value true to the key set map, which Hilt consults for available view models.
 */
package se.sj.android.features.yearcard.sl;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ResplusSLTicketViewModel_HiltModules {
  private ResplusSLTicketViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ResplusSLTicketViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ResplusSLTicketViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ResplusSLTicketViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
