/*
 * Registers UsedTicketsViewModel for Hilt's view-model lookup. BindsModule puts the class into the
 * ViewModel map under its own class key, and KeyModule marks that same key as present in the key
 * set. The private constructors keep these holder classes from being instantiated.
 */
package se.sj.android.ticket.used_tickets;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UsedTicketsViewModel_HiltModules {
  private UsedTicketsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UsedTicketsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UsedTicketsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UsedTicketsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
