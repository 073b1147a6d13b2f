/*
 * Exposes PickCorporateAgreementViewModel.Factory by forwarding each create call to a
 * PickCorporateAgreementViewModel_Factory. The delegate supplies the repository, and the caller
 * supplies only the state.
 */
package se.sj.android.purchase.pick_corporate_agreement;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.purchase.pick_corporate_agreement.state.PickCorporateAgreementState;

public final class PickCorporateAgreementViewModel_Factory_Impl implements PickCorporateAgreementViewModel.Factory {
  private final PickCorporateAgreementViewModel_Factory delegateFactory;

  PickCorporateAgreementViewModel_Factory_Impl(
      PickCorporateAgreementViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PickCorporateAgreementViewModel create(PickCorporateAgreementState state) {
    // Each call builds a new view model through the delegate, and nothing is cached here.
    return delegateFactory.get(state);
  }

  public static Provider<PickCorporateAgreementViewModel.Factory> create(
      PickCorporateAgreementViewModel_Factory delegateFactory) {
    // InstanceFactory returns this single Impl on every get(), so everything using this provider
    // shares one factory object.
    return InstanceFactory.create(new PickCorporateAgreementViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Wraps the Impl the same way as create, but the result is typed as Dagger's internal Provider.
   */
  public static dagger.internal.Provider<PickCorporateAgreementViewModel.Factory> createFactoryProvider(
      PickCorporateAgreementViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PickCorporateAgreementViewModel_Factory_Impl(delegateFactory));
  }
}
