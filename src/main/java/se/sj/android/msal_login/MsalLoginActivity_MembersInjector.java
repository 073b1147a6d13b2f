/*
 * Fills the authManager, preferences and contactInfoRepository fields of a MsalLoginActivity from
 * three Dagger providers. create() wraps the providers. injectMembers() asks each provider for a
 * value on every call and passes it to a matching static setter. Each setter writes the activity
 * field directly, so those fields must be visible from this package. The static setters can also
 * be called on their own to set a single field.
 */
package se.sj.android.msal_login;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.msal.AuthManager;
import se.sj.android.preferences.Preferences;
import se.sj.android.profile.contact_info.ContactInfoRepository;

public final class MsalLoginActivity_MembersInjector implements MembersInjector<MsalLoginActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ContactInfoRepository> contactInfoRepositoryProvider;

  public MsalLoginActivity_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ContactInfoRepository> contactInfoRepositoryProvider) {
    this.authManagerProvider = authManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.contactInfoRepositoryProvider = contactInfoRepositoryProvider;
  }

  public static MembersInjector<MsalLoginActivity> create(Provider<AuthManager> authManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ContactInfoRepository> contactInfoRepositoryProvider) {
    return new MsalLoginActivity_MembersInjector(authManagerProvider, preferencesProvider, contactInfoRepositoryProvider);
  }

  @Override
  public void injectMembers(MsalLoginActivity instance) {
    // The order is fixed: auth manager, then preferences, then contact info repository. A provider
    // that throws leaves the fields after it unset.
    injectAuthManager(instance, authManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectContactInfoRepository(instance, contactInfoRepositoryProvider.get());
  }

  /**
   * The annotation string records the fully qualified field that this setter assigns.
   */
  @InjectedFieldSignature("se.sj.android.msal_login.MsalLoginActivity.authManager")
  public static void injectAuthManager(MsalLoginActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("se.sj.android.msal_login.MsalLoginActivity.preferences")
  public static void injectPreferences(MsalLoginActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.msal_login.MsalLoginActivity.contactInfoRepository")
  public static void injectContactInfoRepository(MsalLoginActivity instance,
      ContactInfoRepository contactInfoRepository) {
    instance.contactInfoRepository = contactInfoRepository;
  }
}
