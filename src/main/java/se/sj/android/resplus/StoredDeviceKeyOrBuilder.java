package se.sj.android.resplus;

/**
 * Read-only view shared by StoredDeviceKey and its Builder, so code can read the five fields
 * without caring whether the message is still being built. Unset strings read as empty, numbers as
 * zero.
 */
public interface StoredDeviceKeyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string deviceId = 1;</code>
   * @return The deviceId.
   */
  String getDeviceId();
  /**
   * <code>string deviceId = 1;</code>
   * @return The bytes for deviceId.
   */
  com.google.protobuf.ByteString
      getDeviceIdBytes();

  /**
   * <code>string keyId = 2;</code>
   * @return The keyId.
   */
  String getKeyId();
  /**
   * <code>string keyId = 2;</code>
   * @return The bytes for keyId.
   */
  com.google.protobuf.ByteString
      getKeyIdBytes();

  /**
   * <code>string key = 3;</code>
   * @return The key.
   */
  String getKey();
  /**
   * <code>string key = 3;</code>
   * @return The bytes for key.
   */
  com.google.protobuf.ByteString
      getKeyBytes();

  /**
   * <code>double expires = 4;</code>
   * @return The expires.
   */
  double getExpires();

  /**
   * <code>int32 ua = 5;</code>
   * @return The ua.
   */
  int getUa();
}
