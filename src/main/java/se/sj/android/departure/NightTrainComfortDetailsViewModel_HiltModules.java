/*
 * Registers NightTrainComfortDetailsViewModel with Hilt through two Dagger modules. BindsModule
 * puts the view model into a ViewModel map keyed by its class name, and KeyModule adds the same
 * name to a set of strings.
 */
package se.sj.android.departure;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NightTrainComfortDetailsViewModel_HiltModules {
  private NightTrainComfortDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("se.sj.android.departure.NightTrainComfortDetailsViewModel")
    public abstract ViewModel binds(NightTrainComfortDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule character for character, since both entries are
      // paired by this name.
      return "se.sj.android.departure.NightTrainComfortDetailsViewModel";
    }
  }
}
