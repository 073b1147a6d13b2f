/*
 * Registers PickCorporateAgreementViewModel with Hilt through two modules: BindsModule puts the
 * view model into a ViewModel map keyed by its class name, and KeyModule adds that same name to a
 * set of keys.
 */
package se.sj.android.purchase.pick_corporate_agreement;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PickCorporateAgreementViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("se.sj.android.purchase.pick_corporate_agreement.PickCorporateAgreementViewModel")
    public abstract ViewModel binds(PickCorporateAgreementViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule exactly, since the map entry and the key set entry
      // are joined only by this string.
      return "se.sj.android.purchase.pick_corporate_agreement.PickCorporateAgreementViewModel";
    }
  }

  private PickCorporateAgreementViewModel_HiltModules() {
  }
}
