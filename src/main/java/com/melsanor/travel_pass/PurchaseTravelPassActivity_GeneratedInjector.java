/*
 * Declares the one entry point that fills a PurchaseTravelPassActivity's injected fields.
 */
package com.melsanor.travel_pass;

public interface PurchaseTravelPassActivity_GeneratedInjector {
  void injectPurchaseTravelPassActivity(PurchaseTravelPassActivity purchaseTravelPassActivity);
}
