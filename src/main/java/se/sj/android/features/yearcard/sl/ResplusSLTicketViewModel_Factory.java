/*
 * Builds ResplusSLTicketViewModel instances for Dagger. The four providers captured at
 * construction are each asked for a value on every get, in the constructor's parameter order, and
 * the results go straight to newInstance. create and the public constructor are two ways to obtain
 * the same factory. newInstance lets callers that already hold the dependencies skip the
 * providers.
 */
package se.sj.android.features.yearcard.sl;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.features.yearcard.resplus.ResplusRepository;
import se.sj.android.repositories.DiscountsRepository;

public final class ResplusSLTicketViewModel_Factory implements Factory<ResplusSLTicketViewModel> {
  private final Provider<ResplusRepository> repositoryProvider;

  private final Provider<DiscountsRepository> discountRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public ResplusSLTicketViewModel_Factory(Provider<ResplusRepository> repositoryProvider,
      Provider<DiscountsRepository> discountRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.discountRepositoryProvider = discountRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ResplusSLTicketViewModel get() {
    // Each call resolves all four providers again, so whether the view model shares a repository,
    // saved state or account manager with earlier ones depends on how each provider is bound.
    return newInstance(repositoryProvider.get(), discountRepositoryProvider.get(), savedStateHandleProvider.get(), accountManagerProvider.get());
  }

  public static ResplusSLTicketViewModel_Factory create(
      Provider<ResplusRepository> repositoryProvider,
      Provider<DiscountsRepository> discountRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new ResplusSLTicketViewModel_Factory(repositoryProvider, discountRepositoryProvider, savedStateHandleProvider, accountManagerProvider);
  }

  /**
   * Argument order must match the view model constructor: repository, discount repository, saved
   * state handle, then account manager.
   */
  public static ResplusSLTicketViewModel newInstance(ResplusRepository repository,
      DiscountsRepository discountRepository, SavedStateHandle savedStateHandle,
      AccountManager accountManager) {
    return new ResplusSLTicketViewModel(repository, discountRepository, savedStateHandle, accountManager);
  }
}
