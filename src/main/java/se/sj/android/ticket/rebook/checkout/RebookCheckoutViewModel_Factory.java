/*
 * Builds RebookCheckoutViewModel instances from two kinds of input: six dependencies held as
 * providers and one RebookCheckoutState that the caller passes to get. get reads one value from
 * each provider, places the state among them and calls newInstance, which runs the constructor.
 * The class does not implement Factory because get needs that extra argument.
 * RebookCheckoutViewModel_Factory_Impl wraps it to expose RebookCheckoutViewModel.Factory.
 */
package se.sj.android.ticket.rebook.checkout;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import se.sj.android.checkout.CheckoutSettings;
import se.sj.android.checkout.preferences.CheckoutPreferences;
import se.sj.android.checkout.swish.SwishHelper;
import se.sj.android.msal.AuthManager;
import se.sj.android.ticket.rebook.RebookCheckoutState;
import se.sj.android.ticket.rebook.checkout.repository.RebookCheckoutRepository;

public final class RebookCheckoutViewModel_Factory {
  /**
   * Each provider is queried on every get call, so whether the view model receives a shared or a
   * fresh object is decided by the provider, not by this class.
   */
  private final Provider<SwishHelper> swishHelperProvider;

  private final Provider<RebookCheckoutRepository> repositoryProvider;

  private final Provider<CheckoutPreferences> checkoutPreferencesProvider;

  private final Provider<CheckoutSettings> checkoutSettingsProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public RebookCheckoutViewModel_Factory(Provider<SwishHelper> swishHelperProvider,
      Provider<RebookCheckoutRepository> repositoryProvider,
      Provider<CheckoutPreferences> checkoutPreferencesProvider,
      Provider<CheckoutSettings> checkoutSettingsProvider,
      Provider<AuthManager> authManagerProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.swishHelperProvider = swishHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.checkoutPreferencesProvider = checkoutPreferencesProvider;
    this.checkoutSettingsProvider = checkoutSettingsProvider;
    this.authManagerProvider = authManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * The caller's state is placed fifth so the arguments line up with newInstance's parameter
   * order; the other values come straight from their providers at call time.
   */
  public RebookCheckoutViewModel get(RebookCheckoutState builder) {
    return newInstance(swishHelperProvider.get(), repositoryProvider.get(), checkoutPreferencesProvider.get(), checkoutSettingsProvider.get(), builder, authManagerProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Stores the providers only; no dependency is resolved until get runs.
   */
  public static RebookCheckoutViewModel_Factory create(Provider<SwishHelper> swishHelperProvider,
      Provider<RebookCheckoutRepository> repositoryProvider,
      Provider<CheckoutPreferences> checkoutPreferencesProvider,
      Provider<CheckoutSettings> checkoutSettingsProvider,
      Provider<AuthManager> authManagerProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new RebookCheckoutViewModel_Factory(swishHelperProvider, repositoryProvider, checkoutPreferencesProvider, checkoutSettingsProvider, authManagerProvider, savedStateHandleProvider);
  }

  /**
   * Calls the constructor directly with values that are already resolved, so a view model can be
   * built without any providers when all seven objects are at hand.
   */
  public static RebookCheckoutViewModel newInstance(SwishHelper swishHelper,
      RebookCheckoutRepository repository, CheckoutPreferences checkoutPreferences,
      CheckoutSettings checkoutSettings, RebookCheckoutState builder, AuthManager authManager,
      SavedStateHandle savedStateHandle) {
    return new RebookCheckoutViewModel(swishHelper, repository, checkoutPreferences, checkoutSettings, builder, authManager, savedStateHandle);
  }
}
