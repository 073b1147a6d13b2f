/*
 * Non-instantiable holder whose registerAllExtensions leaves the given registry unchanged.
 */
package se.sj.android.resplus;

public final class StoredDeviceKeyOuterClass {
  private StoredDeviceKeyOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
