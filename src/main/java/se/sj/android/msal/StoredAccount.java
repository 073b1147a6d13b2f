package se.sj.android.msal;

/**
 * Protobuf type {@code StoredAccount}
 */
public final class StoredAccount extends
        com.google.protobuf.GeneratedMessageLite<
                StoredAccount, StoredAccount.Builder> implements
        // @@protoc_insertion_point(message_implements:StoredAccount)
        StoredAccountOrBuilder {
  private StoredAccount() {
    id_ = "";
    authority_ = "";
  }
  public static final int ID_FIELD_NUMBER = 1;
  private java.lang.String id_;
  /**
   * <code>string id = 1;</code>
   * @return The id.
   */
  @java.lang.Override
  public java.lang.String getId() {
    return id_;
  }
  /**
   * <code>string id = 1;</code>
   * @return The bytes for id.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
  getIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(id_);
  }
  /**
   * <code>string id = 1;</code>
   * @param value The id to set.
   */
  private void setId(
          java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
    id_ = value;
  }
  /**
   * <code>string id = 1;</code>
   */
  private void clearId() {

    id_ = getDefaultInstance().getId();
  }
  /**
   * <code>string id = 1;</code>
   * @param value The bytes for id to set.
   */
  private void setIdBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    id_ = value.toStringUtf8();

  }

  public static final int AUTHORITY_FIELD_NUMBER = 2;
  private java.lang.String authority_;
  /**
   * <code>string authority = 2;</code>
   * @return The authority.
   */
  @java.lang.Override
  public java.lang.String getAuthority() {
    return authority_;
  }
  /**
   * <code>string authority = 2;</code>
   * @return The bytes for authority.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
  getAuthorityBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(authority_);
  }
  /**
   * <code>string authority = 2;</code>
   * @param value The authority to set.
   */
  private void setAuthority(
          java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
    authority_ = value;
  }
  /**
   * <code>string authority = 2;</code>
   */
  private void clearAuthority() {

    authority_ = getDefaultInstance().getAuthority();
  }
  /**
   * <code>string authority = 2;</code>
   * @param value The bytes for authority to set.
   */
  private void setAuthorityBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    authority_ = value.toStringUtf8();

  }

  public static se.sj.android.msal.StoredAccount parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static se.sj.android.msal.StoredAccount parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static se.sj.android.msal.StoredAccount parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static se.sj.android.msal.StoredAccount parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static se.sj.android.msal.StoredAccount parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static se.sj.android.msal.StoredAccount parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static se.sj.android.msal.StoredAccount parseFrom(java.io.InputStream input)
          throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static se.sj.android.msal.StoredAccount parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static se.sj.android.msal.StoredAccount parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static se.sj.android.msal.StoredAccount parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static se.sj.android.msal.StoredAccount parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static se.sj.android.msal.StoredAccount parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(se.sj.android.msal.StoredAccount prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code StoredAccount}
   */
  public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
                  se.sj.android.msal.StoredAccount, Builder> implements
          // @@protoc_insertion_point(builder_implements:StoredAccount)
          se.sj.android.msal.StoredAccountOrBuilder {
    // Construct using se.sj.android.msal.StoredAccount.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    @java.lang.Override
    public java.lang.String getId() {
      return instance.getId();
    }
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getIdBytes() {
      return instance.getIdBytes();
    }
    /**
     * <code>string id = 1;</code>
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public Builder setId(
            java.lang.String value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }
    /**
     * <code>string id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearId() {
      copyOnWrite();
      instance.clearId();
      return this;
    }
    /**
     * <code>string id = 1;</code>
     * @param value The bytes for id to set.
     * @return This builder for chaining.
     */
    public Builder setIdBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setIdBytes(value);
      return this;
    }

    /**
     * <code>string authority = 2;</code>
     * @return The authority.
     */
    @java.lang.Override
    public java.lang.String getAuthority() {
      return instance.getAuthority();
    }
    /**
     * <code>string authority = 2;</code>
     * @return The bytes for authority.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getAuthorityBytes() {
      return instance.getAuthorityBytes();
    }
    /**
     * <code>string authority = 2;</code>
     * @param value The authority to set.
     * @return This builder for chaining.
     */
    public Builder setAuthority(
            java.lang.String value) {
      copyOnWrite();
      instance.setAuthority(value);
      return this;
    }
    /**
     * <code>string authority = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearAuthority() {
      copyOnWrite();
      instance.clearAuthority();
      return this;
    }
    /**
     * <code>string authority = 2;</code>
     * @param value The bytes for authority to set.
     * @return This builder for chaining.
     */
    public Builder setAuthorityBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAuthorityBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:StoredAccount)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new se.sj.android.msal.StoredAccount();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new java.lang.Object[] {
                "id_",
                "authority_",
        };
        java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                        "\u0208";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<se.sj.android.msal.StoredAccount> parser = PARSER;
        if (parser == null) {
          synchronized (se.sj.android.msal.StoredAccount.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                      new DefaultInstanceBasedParser<se.sj.android.msal.StoredAccount>(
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


  // @@protoc_insertion_point(class_scope:StoredAccount)
  private static final se.sj.android.msal.StoredAccount DEFAULT_INSTANCE;
  static {
    StoredAccount defaultInstance = new StoredAccount();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
            StoredAccount.class, defaultInstance);
  }

  public static se.sj.android.msal.StoredAccount getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<StoredAccount> PARSER;

  public static com.google.protobuf.Parser<StoredAccount> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
