package se.sj.android.resplus;

public final class StoredDeviceKey extends
    com.google.protobuf.GeneratedMessageLite<
        StoredDeviceKey, StoredDeviceKey.Builder> implements
    StoredDeviceKeyOrBuilder {
  private StoredDeviceKey() {
    deviceId_ = "";
    keyId_ = "";
    key_ = "";
  }
  public static final int DEVICEID_FIELD_NUMBER = 1;
  private String deviceId_;
  /**
   * <code>string deviceId = 1;</code>
   * @return The deviceId.
   */
  @Override
  public String getDeviceId() {
    return deviceId_;
  }
  /**
   * <code>string deviceId = 1;</code>
   * @return The bytes for deviceId.
   */
  @Override
  public com.google.protobuf.ByteString
      getDeviceIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(deviceId_);
  }
  /**
   * <code>string deviceId = 1;</code>
   * @param value The deviceId to set.
   */
  private void setDeviceId(
      String value) {
    Class<?> valueClass = value.getClass();
  
    deviceId_ = value;
  }
  /**
   * <code>string deviceId = 1;</code>
   */
  private void clearDeviceId() {
    
    deviceId_ = getDefaultInstance().getDeviceId();
  }
  /**
   * <code>string deviceId = 1;</code>
   * @param value The bytes for deviceId to set.
   */
  private void setDeviceIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    deviceId_ = value.toStringUtf8();
    
  }

  public static final int KEYID_FIELD_NUMBER = 2;
  private String keyId_;
  /**
   * <code>string keyId = 2;</code>
   * @return The keyId.
   */
  @Override
  public String getKeyId() {
    return keyId_;
  }
  /**
   * <code>string keyId = 2;</code>
   * @return The bytes for keyId.
   */
  @Override
  public com.google.protobuf.ByteString
      getKeyIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(keyId_);
  }
  /**
   * <code>string keyId = 2;</code>
   * @param value The keyId to set.
   */
  private void setKeyId(
      String value) {
    Class<?> valueClass = value.getClass();
  
    keyId_ = value;
  }
  /**
   * <code>string keyId = 2;</code>
   */
  private void clearKeyId() {
    
    keyId_ = getDefaultInstance().getKeyId();
  }
  /**
   * <code>string keyId = 2;</code>
   * @param value The bytes for keyId to set.
   */
  private void setKeyIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    keyId_ = value.toStringUtf8();
    
  }

  public static final int KEY_FIELD_NUMBER = 3;
  private String key_;
  /**
   * <code>string key = 3;</code>
   * @return The key.
   */
  @Override
  public String getKey() {
    return key_;
  }
  /**
   * <code>string key = 3;</code>
   * @return The bytes for key.
   */
  @Override
  public com.google.protobuf.ByteString
      getKeyBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(key_);
  }
  /**
   * <code>string key = 3;</code>
   * @param value The key to set.
   */
  private void setKey(
      String value) {
    Class<?> valueClass = value.getClass();
  
    key_ = value;
  }
  /**
   * <code>string key = 3;</code>
   */
  private void clearKey() {
    
    key_ = getDefaultInstance().getKey();
  }
  /**
   * <code>string key = 3;</code>
   * @param value The bytes for key to set.
   */
  private void setKeyBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    key_ = value.toStringUtf8();
    
  }

  public static final int EXPIRES_FIELD_NUMBER = 4;
  private double expires_;
  /**
   * <code>double expires = 4;</code>
   * @return The expires.
   */
  @Override
  public double getExpires() {
    return expires_;
  }
  /**
   * <code>double expires = 4;</code>
   * @param value The expires to set.
   */
  private void setExpires(double value) {
    
    expires_ = value;
  }
  /**
   * <code>double expires = 4;</code>
   */
  private void clearExpires() {
    
    expires_ = 0D;
  }

  public static final int UA_FIELD_NUMBER = 5;
  private int ua_;
  /**
   * <code>int32 ua = 5;</code>
   * @return The ua.
   */
  @Override
  public int getUa() {
    return ua_;
  }
  /**
   * <code>int32 ua = 5;</code>
   * @param value The ua to set.
   */
  private void setUa(int value) {
    
    ua_ = value;
  }
  /**
   * <code>int32 ua = 5;</code>
   */
  private void clearUa() {
    
    ua_ = 0;
  }

  public static StoredDeviceKey parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static StoredDeviceKey parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StoredDeviceKey parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static StoredDeviceKey parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StoredDeviceKey parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static StoredDeviceKey parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StoredDeviceKey parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static StoredDeviceKey parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static StoredDeviceKey parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static StoredDeviceKey parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static StoredDeviceKey parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static StoredDeviceKey parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(StoredDeviceKey prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        StoredDeviceKey, Builder> implements
      StoredDeviceKeyOrBuilder {
    // Construct using se.sj.android.resplus.StoredDeviceKey.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string deviceId = 1;</code>
     * @return The deviceId.
     */
    @Override
    public String getDeviceId() {
      return instance.getDeviceId();
    }
    /**
     * <code>string deviceId = 1;</code>
     * @return The bytes for deviceId.
     */
    @Override
    public com.google.protobuf.ByteString
        getDeviceIdBytes() {
      return instance.getDeviceIdBytes();
    }
    /**
     * <code>string deviceId = 1;</code>
     * @param value The deviceId to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceId(
        String value) {
      copyOnWrite();
      instance.setDeviceId(value);
      return this;
    }
    /**
     * <code>string deviceId = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeviceId() {
      copyOnWrite();
      instance.clearDeviceId();
      return this;
    }
    /**
     * <code>string deviceId = 1;</code>
     * @param value The bytes for deviceId to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDeviceIdBytes(value);
      return this;
    }

    /**
     * <code>string keyId = 2;</code>
     * @return The keyId.
     */
    @Override
    public String getKeyId() {
      return instance.getKeyId();
    }
    /**
     * <code>string keyId = 2;</code>
     * @return The bytes for keyId.
     */
    @Override
    public com.google.protobuf.ByteString
        getKeyIdBytes() {
      return instance.getKeyIdBytes();
    }
    /**
     * <code>string keyId = 2;</code>
     * @param value The keyId to set.
     * @return This builder for chaining.
     */
    public Builder setKeyId(
        String value) {
      copyOnWrite();
      instance.setKeyId(value);
      return this;
    }
    /**
     * <code>string keyId = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearKeyId() {
      copyOnWrite();
      instance.clearKeyId();
      return this;
    }
    /**
     * <code>string keyId = 2;</code>
     * @param value The bytes for keyId to set.
     * @return This builder for chaining.
     */
    public Builder setKeyIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setKeyIdBytes(value);
      return this;
    }

    /**
     * <code>string key = 3;</code>
     * @return The key.
     */
    @Override
    public String getKey() {
      return instance.getKey();
    }
    /**
     * <code>string key = 3;</code>
     * @return The bytes for key.
     */
    @Override
    public com.google.protobuf.ByteString
        getKeyBytes() {
      return instance.getKeyBytes();
    }
    /**
     * <code>string key = 3;</code>
     * @param value The key to set.
     * @return This builder for chaining.
     */
    public Builder setKey(
        String value) {
      copyOnWrite();
      instance.setKey(value);
      return this;
    }
    /**
     * <code>string key = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearKey() {
      copyOnWrite();
      instance.clearKey();
      return this;
    }
    /**
     * <code>string key = 3;</code>
     * @param value The bytes for key to set.
     * @return This builder for chaining.
     */
    public Builder setKeyBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setKeyBytes(value);
      return this;
    }

    /**
     * <code>double expires = 4;</code>
     * @return The expires.
     */
    @Override
    public double getExpires() {
      return instance.getExpires();
    }
    /**
     * <code>double expires = 4;</code>
     * @param value The expires to set.
     * @return This builder for chaining.
     */
    public Builder setExpires(double value) {
      copyOnWrite();
      instance.setExpires(value);
      return this;
    }
    /**
     * <code>double expires = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearExpires() {
      copyOnWrite();
      instance.clearExpires();
      return this;
    }

    /**
     * <code>int32 ua = 5;</code>
     * @return The ua.
     */
    @Override
    public int getUa() {
      return instance.getUa();
    }
    /**
     * <code>int32 ua = 5;</code>
     * @param value The ua to set.
     * @return This builder for chaining.
     */
    public Builder setUa(int value) {
      copyOnWrite();
      instance.setUa(value);
      return this;
    }
    /**
     * <code>int32 ua = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearUa() {
      copyOnWrite();
      instance.clearUa();
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new StoredDeviceKey();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "deviceId_",
            "keyId_",
            "key_",
            "expires_",
            "ua_",
          };
          String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208\u0004\u0000\u0005\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<StoredDeviceKey> parser = PARSER;
        if (parser == null) {
          synchronized (StoredDeviceKey.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<StoredDeviceKey>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final StoredDeviceKey DEFAULT_INSTANCE;
  static {
    StoredDeviceKey defaultInstance = new StoredDeviceKey();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      StoredDeviceKey.class, defaultInstance);
  }

  public static StoredDeviceKey getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<StoredDeviceKey> PARSER;

  public static com.google.protobuf.Parser<StoredDeviceKey> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
