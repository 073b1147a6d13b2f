/*
 * Builds CheckoutWithSwishViewModel from two values the caller passes at creation time, a prior
 * CheckoutState and a CheckoutWithSwishViewModelParameter, plus a SwishHelper, repository and
 * SavedStateHandle read from Dagger providers. CheckoutWithSwishViewModel_Factory_Impl forwards
 * its two-argument create to get. get reads all three providers on every call and passes
 * everything to newInstance.
 */
package se.sj.android.checkout.swish;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import se.sj.android.checkout.repository.CheckoutRepository;
import se.sj.android.checkout.state.CheckoutState;

public final class CheckoutWithSwishViewModel_Factory {
  private final Provider<SwishHelper> swishHelperProvider;

  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CheckoutWithSwishViewModel_Factory(Provider<SwishHelper> swishHelperProvider,
      Provider<CheckoutRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.swishHelperProvider = swishHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * The caller values go first, oldState then parameter, followed by the injected values. This
   * order matches newInstance and the constructor.
   */
  public CheckoutWithSwishViewModel get(CheckoutState oldState,
      CheckoutWithSwishViewModelParameter parameter) {
    return newInstance(oldState, parameter, swishHelperProvider.get(), repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static CheckoutWithSwishViewModel_Factory create(
      Provider<SwishHelper> swishHelperProvider, Provider<CheckoutRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CheckoutWithSwishViewModel_Factory(swishHelperProvider, repositoryProvider, savedStateHandleProvider);
  }

  /**
   * Calls the constructor with values already in hand. The argument order is the same as in get.
   */
  public static CheckoutWithSwishViewModel newInstance(CheckoutState oldState,
      CheckoutWithSwishViewModelParameter parameter, SwishHelper swishHelper,
      CheckoutRepository repository, SavedStateHandle savedStateHandle) {
    return new CheckoutWithSwishViewModel(oldState, parameter, swishHelper, repository, savedStateHandle);
  }
}
