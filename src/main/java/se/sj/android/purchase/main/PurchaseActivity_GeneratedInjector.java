/*
 * Component entry point that injects the fields of an already-created PurchaseActivity.
 */
package se.sj.android.purchase.main;

public interface PurchaseActivity_GeneratedInjector {
  void injectPurchaseActivity(PurchaseActivity purchaseActivity);
}
