/*
 * Dagger members injector that sets the single accountManager field of a LoyaltyCardActivity. Each
 * injectMembers call fetches a value from the stored provider and assigns it through the static
 * method, which can also be used on its own.
 */
package se.sj.android.account;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "cast",
    "KotlinInternal"
})
public final class LoyaltyCardActivity_MembersInjector implements MembersInjector<LoyaltyCardActivity> {
  private final Provider<AccountManager> accountManagerProvider;

  public LoyaltyCardActivity_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<LoyaltyCardActivity> create(
      Provider<AccountManager> accountManagerProvider) {
    return new LoyaltyCardActivity_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(LoyaltyCardActivity instance) {
    // One provider call per injection, so a repeat injection overwrites the field with whatever
    // the provider returns then.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.account.LoyaltyCardActivity.accountManager")
  public static void injectAccountManager(LoyaltyCardActivity instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
