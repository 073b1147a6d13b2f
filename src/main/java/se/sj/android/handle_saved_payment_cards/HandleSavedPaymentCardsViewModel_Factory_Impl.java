/*
 * Adapts HandleSavedPaymentCardsViewModel_Factory to the HandleSavedPaymentCardsViewModel.Factory
 * interface, so callers can build the view model with only a SavedStateRegistry and a state. Each
 * create call forwards to the delegate, which fetches the repository itself. Both static methods
 * wrap one new adapter in an InstanceFactory, so the returned provider hands back that same
 * adapter on every get.
 */
package se.sj.android.handle_saved_payment_cards;

import androidx.savedstate.SavedStateRegistry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class HandleSavedPaymentCardsViewModel_Factory_Impl implements HandleSavedPaymentCardsViewModel.Factory {
  private final HandleSavedPaymentCardsViewModel_Factory delegateFactory;

  HandleSavedPaymentCardsViewModel_Factory_Impl(HandleSavedPaymentCardsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HandleSavedPaymentCardsViewModel create(SavedStateRegistry savedStateRegistry,
      HandleSavedPaymentCardsState state) {
    // Swaps the argument order, because the interface takes the registry first while the
    // delegate's get expects the state first.
    return delegateFactory.get(state, savedStateRegistry);
  }

  public static Provider<HandleSavedPaymentCardsViewModel.Factory> create(
      HandleSavedPaymentCardsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new HandleSavedPaymentCardsViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Does the same as the javax-typed create above but returns Dagger's own Provider type.
   */
  public static dagger.internal.Provider<HandleSavedPaymentCardsViewModel.Factory> createFactoryProvider(
      HandleSavedPaymentCardsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new HandleSavedPaymentCardsViewModel_Factory_Impl(delegateFactory));
  }
}
