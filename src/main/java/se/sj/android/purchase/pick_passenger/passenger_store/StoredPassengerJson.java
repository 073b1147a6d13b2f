package se.sj.android.purchase.pick_passenger.passenger_store;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StoredPassengerJson extends
    GeneratedMessageLite<StoredPassengerJson, StoredPassengerJson.Builder> implements
    StoredPassengerJsonOrBuilder {
  private StoredPassengerJson() {
    id_ = "";
    data_ = "";
  }
  public static final int ID_FIELD_NUMBER = 1;
  private String id_;
  @java.lang.Override
  public String getId() {
    return id_;
  }
  @java.lang.Override
  public ByteString
      getIdBytes() {
    return ByteString.copyFromUtf8(id_);
  }
  private void setId(
      String value) {
    value.getClass();

    id_ = value;
  }
  private void clearId() {

    id_ = getDefaultInstance().getId();
  }
  private void setIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
     this.id_ = value.toStringUtf8();

  }

  public static final int DATA_FIELD_NUMBER = 2;
  private String data_;
  @java.lang.Override
  public String getData() {
    return data_;
  }
  @java.lang.Override
  public ByteString
      getDataBytes() {
    return ByteString.copyFromUtf8(data_);
  }
  private void setData(
      String value) {
    value.getClass();

    data_ = value;
  }
  private void clearData() {

    data_ = getDefaultInstance().getData();
  }
  private void setDataBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
     this.data_ = value.toStringUtf8();

  }

  public static StoredPassengerJson parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static StoredPassengerJson parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StoredPassengerJson parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static StoredPassengerJson parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StoredPassengerJson parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static StoredPassengerJson parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StoredPassengerJson parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static StoredPassengerJson parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static StoredPassengerJson parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static StoredPassengerJson parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static StoredPassengerJson parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static StoredPassengerJson parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(StoredPassengerJson prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        StoredPassengerJson, Builder> implements
      StoredPassengerJsonOrBuilder {
    // Construct using se.sj.android.purchase.pick_passenger.passenger_store.StoredPassengerJson.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public String getId() {
      return instance.getId();
    }
    @java.lang.Override
    public ByteString
        getIdBytes() {
      return instance.getIdBytes();
    }
    public Builder setId(
        String value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }
    public Builder clearId() {
      copyOnWrite();
      instance.clearId();
      return this;
    }
    public Builder setIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setIdBytes(value);
      return this;
    }

    @java.lang.Override
    public String getData() {
      return instance.getData();
    }
    @java.lang.Override
    public ByteString
        getDataBytes() {
      return instance.getDataBytes();
    }
    public Builder setData(
        String value) {
      copyOnWrite();
      instance.setData(value);
      return this;
    }
    public Builder clearData() {
      copyOnWrite();
      instance.clearData();
      return this;
    }
    public Builder setDataBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDataBytes(value);
      return this;
    }
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new StoredPassengerJson();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "id_",
            "data_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<StoredPassengerJson> parser = PARSER;
        if (parser == null) {
          synchronized (StoredPassengerJson.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<StoredPassengerJson>(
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


  private static final StoredPassengerJson DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new StoredPassengerJson();
    GeneratedMessageLite.registerDefaultInstance(
      StoredPassengerJson.class, DEFAULT_INSTANCE);
  }

  public static StoredPassengerJson getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<StoredPassengerJson> PARSER;

  public static com.google.protobuf.Parser<StoredPassengerJson> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
