/*
 * Declares the one method through which a PurchaseTravelPassActivity is handed over for injection.
 */
package se.sj.android.purchase.travel_pass;

public interface PurchaseTravelPassActivity_GeneratedInjector {
  void injectPurchaseTravelPassActivity(PurchaseTravelPassActivity purchaseTravelPassActivity);
}
