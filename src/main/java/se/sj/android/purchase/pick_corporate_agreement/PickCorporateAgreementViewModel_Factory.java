/*
 * Creates a PickCorporateAgreementViewModel by pairing a caller-supplied
 * PickCorporateAgreementState with a CustomerRepository taken from a provider. The state comes in
 * as an argument to get, while the repository is fetched from the provider each time get runs.
 */
package se.sj.android.purchase.pick_corporate_agreement;

import javax.inject.Provider;

import se.sj.android.profile.repository.CustomerRepository;
import se.sj.android.purchase.pick_corporate_agreement.state.PickCorporateAgreementState;

public final class PickCorporateAgreementViewModel_Factory {
  private final Provider<CustomerRepository> repositoryProvider;

  public PickCorporateAgreementViewModel_Factory(
      Provider<CustomerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public PickCorporateAgreementViewModel get(PickCorporateAgreementState state) {
    // The argument order is state then repository, which is the reverse of the order used by
    // PickFoodViewModel_Factory.
    return newInstance(state, repositoryProvider.get());
  }

  public static PickCorporateAgreementViewModel_Factory create(
      Provider<CustomerRepository> repositoryProvider) {
    return new PickCorporateAgreementViewModel_Factory(repositoryProvider);
  }

  public static PickCorporateAgreementViewModel newInstance(PickCorporateAgreementState state,
      CustomerRepository repository) {
    return new PickCorporateAgreementViewModel(state, repository);
  }
}
