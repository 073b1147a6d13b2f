/*
 * Supplies the repository for HandleSavedPaymentCardsViewModel construction, while the caller
 * passes the screen state and SavedStateRegistry at call time. Only the repository comes from a
 * provider, and get asks that provider on every call. Whether view models share one repository
 * therefore depends on how the provider is bound.
 */
package se.sj.android.handle_saved_payment_cards;

import androidx.savedstate.SavedStateRegistry;

import javax.inject.Provider;

public final class HandleSavedPaymentCardsViewModel_Factory {
  private final Provider<HandleSavedPaymentCardsRepository> repositoryProvider;

  public HandleSavedPaymentCardsViewModel_Factory(
      Provider<HandleSavedPaymentCardsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * State comes before the registry here, the reverse of the order in the Factory interface method
   * that the _Impl class implements.
   */
  public HandleSavedPaymentCardsViewModel get(HandleSavedPaymentCardsState state,
      SavedStateRegistry savedStateRegistry) {
    return newInstance(repositoryProvider.get(), state, savedStateRegistry);
  }

  public static HandleSavedPaymentCardsViewModel_Factory create(
      Provider<HandleSavedPaymentCardsRepository> repositoryProvider) {
    return new HandleSavedPaymentCardsViewModel_Factory(repositoryProvider);
  }

  public static HandleSavedPaymentCardsViewModel newInstance(
      HandleSavedPaymentCardsRepository repository, HandleSavedPaymentCardsState state,
      SavedStateRegistry savedStateRegistry) {
    return new HandleSavedPaymentCardsViewModel(repository, state, savedStateRegistry);
  }
}
