/*
 * Turns a PurchaseActivity into a PurchaseView through the module's providePurchaseView. get
 * fetches the activity from its provider on every call and nothing is cached here; the static
 * method serves callers holding both module and activity.
 */
package se.sj.android.purchase2.container;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseModule_ProvidePurchaseViewFactory implements Factory<PurchaseView> {
  private final PurchaseModule module;

  private final Provider<PurchaseActivity> purchaseActivityProvider;

  public PurchaseModule_ProvidePurchaseViewFactory(PurchaseModule module,
      Provider<PurchaseActivity> purchaseActivityProvider) {
    this.module = module;
    this.purchaseActivityProvider = purchaseActivityProvider;
  }

  @Override
  public PurchaseView get() {
    return providePurchaseView(module, purchaseActivityProvider.get());
  }

  public static PurchaseModule_ProvidePurchaseViewFactory create(PurchaseModule module,
      Provider<PurchaseActivity> purchaseActivityProvider) {
    return new PurchaseModule_ProvidePurchaseViewFactory(module, purchaseActivityProvider);
  }

  public static PurchaseView providePurchaseView(PurchaseModule instance,
      PurchaseActivity purchaseActivity) {
    // The module's result is checked for null, and a null view fails at this point instead of
    // reaching the presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePurchaseView(purchaseActivity));
  }
}
