/*
 * Builds CheckoutWithBrowserViewModel by combining a CheckoutWithBrowserViewModelParameter, given
 * by the caller at creation time, with a repository and a remote config read from Dagger
 * providers. CheckoutWithBrowserViewModel_Factory_Impl forwards its create calls to get, which
 * reads both providers on every call and passes everything to newInstance.
 */
package se.sj.android.checkout.browser;

import javax.inject.Provider;

import se.sj.android.checkout.repository.CheckoutRepository;

public final class CheckoutWithBrowserViewModel_Factory {
  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<CheckoutWithBrowserRemoteConfig> remoteConfigProvider;

  public CheckoutWithBrowserViewModel_Factory(
      Provider<CheckoutRepository> repositoryProvider,
      Provider<CheckoutWithBrowserRemoteConfig> remoteConfigProvider) {
    this.repositoryProvider = repositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Unlike the checkout and Swish factories, the caller-supplied value comes first here, before
   * the injected repository and remote config, because that is the constructor's order.
   */
  public CheckoutWithBrowserViewModel get(CheckoutWithBrowserViewModelParameter parameter) {
    return newInstance(parameter, repositoryProvider.get(), remoteConfigProvider.get());
  }

  public static CheckoutWithBrowserViewModel_Factory create(
      Provider<CheckoutRepository> repositoryProvider,
      Provider<CheckoutWithBrowserRemoteConfig> remoteConfigProvider) {
    return new CheckoutWithBrowserViewModel_Factory(repositoryProvider, remoteConfigProvider);
  }

  /**
   * Calls the constructor directly with values already in hand, with parameter first.
   */
  public static CheckoutWithBrowserViewModel newInstance(
      CheckoutWithBrowserViewModelParameter parameter, CheckoutRepository repository,
      CheckoutWithBrowserRemoteConfig remoteConfig) {
    return new CheckoutWithBrowserViewModel(parameter, repository, remoteConfig);
  }
}
