/*
 * Sets the presenter and preferences fields of a PurchaseActivity. injectMembers pulls one value
 * from each provider per call, presenter first. The static setters let a component assign values
 * it resolved itself, as the purchase component does.
 */
package se.sj.android.purchase2.container;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;

public final class PurchaseActivity_MembersInjector implements MembersInjector<PurchaseActivity> {
  private final Provider<PurchasePresenter> purchasePresenterProvider;

  private final Provider<Preferences> preferencesProvider;

  public PurchaseActivity_MembersInjector(Provider<PurchasePresenter> purchasePresenterProvider,
      Provider<Preferences> preferencesProvider) {
    this.purchasePresenterProvider = purchasePresenterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<PurchaseActivity> create(
      Provider<PurchasePresenter> purchasePresenterProvider,
      Provider<Preferences> preferencesProvider) {
    return new PurchaseActivity_MembersInjector(purchasePresenterProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {
    // Each call asks both providers again, so whether the presenter is shared between calls
    // depends entirely on the provider given here.
    injectPurchasePresenter(instance, purchasePresenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Plain field writes with no null check; whatever the caller passes, including null, is stored.
   */
  public static void injectPurchasePresenter(PurchaseActivity instance,
      PurchasePresenter purchasePresenter) {
    instance.purchasePresenter = purchasePresenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.container.PurchaseActivity.preferences")
  public static void injectPreferences(PurchaseActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
