/*
 * Builds CheckoutViewModel objects from six dependencies drawn from Dagger providers plus a
 * CheckoutState that the caller passes at creation time. The constructor only stores the
 * providers. Each call to get pulls one value from every provider and hands them, with oldState,
 * to newInstance, which calls the view-model constructor. CheckoutViewModel_Factory_Impl wraps
 * this class, so code that asks for a view model supplies only the state.
 */
package se.sj.android.checkout;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import se.sj.android.checkout.preferences.CheckoutPreferences;
import se.sj.android.checkout.repository.CheckoutRepository;
import se.sj.android.checkout.state.CheckoutState;
import se.sj.android.checkout.swish.SwishHelper;
import se.sj.android.msal.AuthManager;

public final class CheckoutViewModel_Factory {
  /**
   * Providers are stored instead of resolved values, so each get call reads them at that moment.
   * Whether a provider returns the same object every time depends on how it was bound, not on this
   * class.
   */
  private final Provider<SwishHelper> swishHelperProvider;

  private final Provider<CheckoutRepository> checkoutRepositoryProvider;

  private final Provider<CheckoutPreferences> checkoutPreferencesProvider;

  private final Provider<CheckoutSettings> checkoutSettingsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AuthManager> authManagerProvider;

  public CheckoutViewModel_Factory(Provider<SwishHelper> swishHelperProvider,
      Provider<CheckoutRepository> checkoutRepositoryProvider,
      Provider<CheckoutPreferences> checkoutPreferencesProvider,
      Provider<CheckoutSettings> checkoutSettingsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuthManager> authManagerProvider) {
    this.swishHelperProvider = swishHelperProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.checkoutPreferencesProvider = checkoutPreferencesProvider;
    this.checkoutSettingsProvider = checkoutSettingsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * The provider values must appear in the same order as the newInstance parameters, with oldState
   * last. oldState is passed through unchanged and is not checked for null here.
   */
  public CheckoutViewModel get(CheckoutState oldState) {
    return newInstance(swishHelperProvider.get(), checkoutRepositoryProvider.get(), checkoutPreferencesProvider.get(), checkoutSettingsProvider.get(), savedStateHandleProvider.get(), authManagerProvider.get(), oldState);
  }

  /**
   * Static form of the constructor, taking the same six providers in the same order.
   */
  public static CheckoutViewModel_Factory create(Provider<SwishHelper> swishHelperProvider,
      Provider<CheckoutRepository> checkoutRepositoryProvider,
      Provider<CheckoutPreferences> checkoutPreferencesProvider,
      Provider<CheckoutSettings> checkoutSettingsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuthManager> authManagerProvider) {
    return new CheckoutViewModel_Factory(swishHelperProvider, checkoutRepositoryProvider, checkoutPreferencesProvider, checkoutSettingsProvider, savedStateHandleProvider, authManagerProvider);
  }

  /**
   * Builds the view model from values the caller already holds, skipping the providers. The
   * argument order matches the CheckoutViewModel constructor one to one.
   */
  public static CheckoutViewModel newInstance(SwishHelper swishHelper,
      CheckoutRepository checkoutRepository, CheckoutPreferences checkoutPreferences,
      CheckoutSettings checkoutSettings, SavedStateHandle savedStateHandle, AuthManager authManager,
      CheckoutState oldState) {
    return new CheckoutViewModel(swishHelper, checkoutRepository, checkoutPreferences, checkoutSettings, savedStateHandle, authManager, oldState);
  }
}
