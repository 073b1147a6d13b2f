/*
 * Registers TicketsViewModel for Hilt's view model lookup. BindsModule puts the instance into the
 * ViewModel map under its class key, and KeyModule adds the matching key to the key set.
 */
package se.sj.android.ticket.tab;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TicketsViewModel_HiltModules {
  /**
   * Private constructors prevent instantiation; the modules are used only through their
   * annotations and members.
   */
  private TicketsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
