/*
 * Builds a PurchaseTravelPassCheckoutViewModel from one CheckoutState supplied by the caller plus
 * seven dependencies held as providers. get resolves every provider on each call and passes the
 * results, together with the state, to newInstance, which calls the constructor. It does not
 * implement Dagger's Factory because get needs that argument.
 * PurchaseTravelPassCheckoutViewModel_Factory_Impl adapts it to the assisted Factory interface.
 */
package se.sj.android.purchase.travel_pass;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import se.sj.android.checkout.CheckoutSettings;
import se.sj.android.checkout.preferences.CheckoutPreferences;
import se.sj.android.checkout.repository.CheckoutRepository;
import se.sj.android.checkout.state.CheckoutState;
import se.sj.android.checkout.swish.SwishHelper;
import se.sj.android.msal.AuthManager;
import se.sj.android.profile.repository.CustomerRepository;

public final class PurchaseTravelPassCheckoutViewModel_Factory {
  private final Provider<SwishHelper> swishHelperProvider;

  private final Provider<CheckoutPreferences> checkoutPreferencesProvider;

  private final Provider<CheckoutRepository> checkoutRepositoryProvider;

  private final Provider<CheckoutSettings> checkoutSettingsProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Only stores the providers; none is called until get, so each view model gets whatever its
   * providers return at that time.
   */
  public PurchaseTravelPassCheckoutViewModel_Factory(Provider<SwishHelper> swishHelperProvider,
      Provider<CheckoutPreferences> checkoutPreferencesProvider,
      Provider<CheckoutRepository> checkoutRepositoryProvider,
      Provider<CheckoutSettings> checkoutSettingsProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.swishHelperProvider = swishHelperProvider;
    this.checkoutPreferencesProvider = checkoutPreferencesProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.checkoutSettingsProvider = checkoutSettingsProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * The state goes sixth, between the customer repository and the auth manager, to match the
   * constructor order; for example get(s) builds the view model from (swishHelper,
   * checkoutPreferences, checkoutRepository, checkoutSettings, customerRepository, s, authManager,
   * savedStateHandle).
   */
  public PurchaseTravelPassCheckoutViewModel get(CheckoutState state) {
    return newInstance(swishHelperProvider.get(), checkoutPreferencesProvider.get(), checkoutRepositoryProvider.get(), checkoutSettingsProvider.get(), customerRepositoryProvider.get(), state, authManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static PurchaseTravelPassCheckoutViewModel_Factory create(
      Provider<SwishHelper> swishHelperProvider,
      Provider<CheckoutPreferences> checkoutPreferencesProvider,
      Provider<CheckoutRepository> checkoutRepositoryProvider,
      Provider<CheckoutSettings> checkoutSettingsProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PurchaseTravelPassCheckoutViewModel_Factory(swishHelperProvider, checkoutPreferencesProvider, checkoutRepositoryProvider, checkoutSettingsProvider, customerRepositoryProvider, authManagerProvider, savedStateHandleProvider);
  }

  /**
   * Takes all eight values already resolved, so a caller can build the view model without
   * providers; no argument is checked, so a null goes straight to the constructor.
   */
  public static PurchaseTravelPassCheckoutViewModel newInstance(SwishHelper swishHelper,
      CheckoutPreferences checkoutPreferences, CheckoutRepository checkoutRepository,
      CheckoutSettings checkoutSettings, CustomerRepository customerRepository, CheckoutState state,
      AuthManager authManager, SavedStateHandle savedStateHandle) {
    return new PurchaseTravelPassCheckoutViewModel(swishHelper, checkoutPreferences, checkoutRepository, checkoutSettings, customerRepository, state, authManager, savedStateHandle);
  }
}
