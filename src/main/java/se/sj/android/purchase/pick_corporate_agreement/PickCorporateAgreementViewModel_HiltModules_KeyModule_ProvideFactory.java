/*
 * Dagger Factory exposing KeyModule's view model key string; one stateless instance is created
 * lazily in InstanceHolder and returned by every create call.
 */
package se.sj.android.purchase.pick_corporate_agreement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PickCorporateAgreementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PickCorporateAgreementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so consumers of the key set
    // never receive a null entry.
    return Preconditions.checkNotNullFromProvides(PickCorporateAgreementViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PickCorporateAgreementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PickCorporateAgreementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
