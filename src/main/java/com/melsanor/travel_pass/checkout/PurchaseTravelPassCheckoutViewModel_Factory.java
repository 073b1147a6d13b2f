/*
 * Builds PurchaseTravelPassCheckoutViewModel instances by combining five injected dependencies
 * with a CheckoutState that the caller supplies when it asks for a view model. The constructor or
 * create stores one Provider per dependency. Each call to get then pulls a value from every
 * provider and hands those values, with the state, to newInstance, which calls the view model
 * constructor. The class does not implement Dagger's no-argument Factory, because the state cannot
 * come from the graph. PurchaseTravelPassCheckoutViewModel_Factory_Impl exposes it through the
 * view model's own Factory interface.
 */
package com.melsanor.travel_pass.checkout;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import se.sj.android.checkout.preferences.CheckoutPreferences;
import se.sj.android.checkout.repository.CheckoutRepository;
import se.sj.android.checkout.state.CheckoutState;
import se.sj.android.checkout.swish.SwishHelper;
import se.sj.android.profile.repository.CustomerRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseTravelPassCheckoutViewModel_Factory {
  private final Provider<SwishHelper> swishHelperProvider;

  private final Provider<CheckoutPreferences> checkoutPreferencesProvider;

  private final Provider<CheckoutRepository> checkoutRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  // The SavedStateHandle is resolved through a provider like the other dependencies, on each get
  // call, rather than being passed in by the caller.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PurchaseTravelPassCheckoutViewModel_Factory(Provider<SwishHelper> swishHelperProvider,
      Provider<CheckoutPreferences> checkoutPreferencesProvider,
      Provider<CheckoutRepository> checkoutRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.swishHelperProvider = swishHelperProvider;
    this.checkoutPreferencesProvider = checkoutPreferencesProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  // Each call invokes get on all five providers, so whether instances are shared depends on how
  // those providers are bound. The state goes fifth in the argument list, between
  // customerRepository and savedStateHandle, matching the view model constructor.
  public PurchaseTravelPassCheckoutViewModel get(CheckoutState checkoutState) {
    return newInstance(swishHelperProvider.get(), checkoutPreferencesProvider.get(), checkoutRepositoryProvider.get(), customerRepositoryProvider.get(), checkoutState, savedStateHandleProvider.get());
  }

  // This static counterpart of the constructor neither checks nor resolves the providers, so a
  // null provider only fails once get runs.
  public static PurchaseTravelPassCheckoutViewModel_Factory create(
      Provider<SwishHelper> swishHelperProvider,
      Provider<CheckoutPreferences> checkoutPreferencesProvider,
      Provider<CheckoutRepository> checkoutRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PurchaseTravelPassCheckoutViewModel_Factory(swishHelperProvider, checkoutPreferencesProvider, checkoutRepositoryProvider, customerRepositoryProvider, savedStateHandleProvider);
  }

  // Builds the view model from values already in hand without touching any provider.
  public static PurchaseTravelPassCheckoutViewModel newInstance(SwishHelper swishHelper,
      CheckoutPreferences checkoutPreferences, CheckoutRepository checkoutRepository,
      CustomerRepository customerRepository, CheckoutState checkoutState,
      SavedStateHandle savedStateHandle) {
    return new PurchaseTravelPassCheckoutViewModel(swishHelper, checkoutPreferences, checkoutRepository, customerRepository, checkoutState, savedStateHandle);
  }
}
