/*
 * Holder class that cannot be instantiated; its registerAllExtensions leaves the given registry
 * unchanged.
 */
package se.sj.android.purchase.pick_passenger.passenger_store;

import com.google.protobuf.ExtensionRegistryLite;

public final class StoredPassengersOuterClass {
  private StoredPassengersOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
