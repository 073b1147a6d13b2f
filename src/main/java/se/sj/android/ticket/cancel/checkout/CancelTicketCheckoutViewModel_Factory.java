/*
 * Builds a CancelTicketCheckoutViewModel from five injected dependencies plus a
 * CheckoutCancelTicketState the caller supplies at creation time. The providers are stored at
 * construction, and get draws one value from each, in declaration order, then passes them with the
 * caller's state to the view model constructor. It does not implement Factory itself because of
 * that extra argument; CancelTicketCheckoutViewModel_Factory_Impl wraps it to serve the view
 * model's Factory interface.
 */
package se.sj.android.ticket.cancel.checkout;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import se.sj.android.checkout.CheckoutSettings;
import se.sj.android.checkout.preferences.CheckoutPreferences;
import se.sj.android.checkout.swish.SwishHelper;
import se.sj.android.ticket.cancel.CheckoutCancelTicketState;
import se.sj.android.ticket.cancel.checkout.repository.CancelTicketCheckoutRepository;

public final class CancelTicketCheckoutViewModel_Factory {
  private final Provider<SwishHelper> swishHelperProvider;

  private final Provider<CancelTicketCheckoutRepository> repositoryProvider;

  private final Provider<CheckoutPreferences> checkoutPreferencesProvider;

  private final Provider<CheckoutSettings> checkoutSettingsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CancelTicketCheckoutViewModel_Factory(Provider<SwishHelper> swishHelperProvider,
      Provider<CancelTicketCheckoutRepository> repositoryProvider,
      Provider<CheckoutPreferences> checkoutPreferencesProvider,
      Provider<CheckoutSettings> checkoutSettingsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.swishHelperProvider = swishHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.checkoutPreferencesProvider = checkoutPreferencesProvider;
    this.checkoutSettingsProvider = checkoutSettingsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Every call asks all five providers again, so a SavedStateHandle or repository is shared
   * between view models only if its provider returns the same object.
   */
  public CancelTicketCheckoutViewModel get(CheckoutCancelTicketState cancelTicketState) {
    return newInstance(swishHelperProvider.get(), repositoryProvider.get(), checkoutPreferencesProvider.get(), checkoutSettingsProvider.get(), savedStateHandleProvider.get(), cancelTicketState);
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static CancelTicketCheckoutViewModel_Factory create(
      Provider<SwishHelper> swishHelperProvider,
      Provider<CancelTicketCheckoutRepository> repositoryProvider,
      Provider<CheckoutPreferences> checkoutPreferencesProvider,
      Provider<CheckoutSettings> checkoutSettingsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CancelTicketCheckoutViewModel_Factory(swishHelperProvider, repositoryProvider, checkoutPreferencesProvider, checkoutSettingsProvider, savedStateHandleProvider);
  }

  /**
   * Argument order must match the view model constructor: the five dependencies first, the
   * caller's state last.
   */
  public static CancelTicketCheckoutViewModel newInstance(SwishHelper swishHelper,
      CancelTicketCheckoutRepository repository, CheckoutPreferences checkoutPreferences,
      CheckoutSettings checkoutSettings, SavedStateHandle savedStateHandle,
      CheckoutCancelTicketState cancelTicketState) {
    return new CancelTicketCheckoutViewModel(swishHelper, repository, checkoutPreferences, checkoutSettings, savedStateHandle, cancelTicketState);
  }
}
