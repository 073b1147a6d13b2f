/*
 * Supplies a DepartureDetailsState to Dagger by reading a PurchaseState from the injected provider
 * and passing it to the module's shared INSTANCE. Each get() asks the provider again and reruns
 * the module method. If that method returns null, the caller gets a NullPointerException instead
 * of a null value.
 */
package se.sj.android.purchase.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.departure.state.DepartureDetailsState;

public final class PurchaseState_PurchaseModule_ProvideDepartureDetailsStateFactory implements Factory<DepartureDetailsState> {
  private final Provider<PurchaseState> purchaseStateProvider;

  public PurchaseState_PurchaseModule_ProvideDepartureDetailsStateFactory(
      Provider<PurchaseState> purchaseStateProvider) {
    this.purchaseStateProvider = purchaseStateProvider;
  }

  @Override
  public DepartureDetailsState get() {
    return provideDepartureDetailsState(purchaseStateProvider.get());
  }

  public static PurchaseState_PurchaseModule_ProvideDepartureDetailsStateFactory create(
      Provider<PurchaseState> purchaseStateProvider) {
    return new PurchaseState_PurchaseModule_ProvideDepartureDetailsStateFactory(purchaseStateProvider);
  }

  public static DepartureDetailsState provideDepartureDetailsState(PurchaseState purchaseState) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws
    // NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(PurchaseState.PurchaseModule.INSTANCE.provideDepartureDetailsState(purchaseState));
  }
}
