/*
 * Holds no extensions, so registerAllExtensions leaves the given registry unchanged.
 */
package se.sj.android.msal;

public final class StoredAccountOuterClass {
  private StoredAccountOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
