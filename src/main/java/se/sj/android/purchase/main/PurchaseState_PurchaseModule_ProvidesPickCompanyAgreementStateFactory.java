/*
 * Lets Dagger inject a PickCorporateAgreementState by deriving it from the PurchaseState behind
 * purchaseStateProvider. get() resolves that PurchaseState. The static
 * providesPickCompanyAgreementState then asks PurchaseState.PurchaseModule.INSTANCE for the state
 * and checks the answer. That static method can also be called directly with a PurchaseState
 * already in hand.
 */
package se.sj.android.purchase.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.purchase.pick_corporate_agreement.state.PickCorporateAgreementState;

public final class PurchaseState_PurchaseModule_ProvidesPickCompanyAgreementStateFactory implements Factory<PickCorporateAgreementState> {
  private final Provider<PurchaseState> purchaseStateProvider;

  public PurchaseState_PurchaseModule_ProvidesPickCompanyAgreementStateFactory(
      Provider<PurchaseState> purchaseStateProvider) {
    this.purchaseStateProvider = purchaseStateProvider;
  }

  @Override
  public PickCorporateAgreementState get() {
    return providesPickCompanyAgreementState(purchaseStateProvider.get());
  }

  public static PurchaseState_PurchaseModule_ProvidesPickCompanyAgreementStateFactory create(
      Provider<PurchaseState> purchaseStateProvider) {
    return new PurchaseState_PurchaseModule_ProvidesPickCompanyAgreementStateFactory(purchaseStateProvider);
  }

  public static PickCorporateAgreementState providesPickCompanyAgreementState(
      PurchaseState purchaseState) {
    // Throws NullPointerException when the module returns null, so a PickCorporateAgreementState
    // obtained here is never null.
    return Preconditions.checkNotNullFromProvides(PurchaseState.PurchaseModule.INSTANCE.providesPickCompanyAgreementState(purchaseState));
  }
}
