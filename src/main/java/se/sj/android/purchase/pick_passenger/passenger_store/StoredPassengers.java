package se.sj.android.purchase.pick_passenger.passenger_store;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class StoredPassengers extends
    GeneratedMessageLite<StoredPassengers, StoredPassengers.Builder> implements
    StoredPassengersOrBuilder {
  private StoredPassengers() {
    passengers_ = emptyProtobufList();
  }
  public static final int PASSENGERS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<StoredPassengerJson> passengers_;
  @java.lang.Override
  public List<StoredPassengerJson> getPassengersList() {
    return passengers_;
  }
  public List<? extends StoredPassengerJsonOrBuilder>
      getPassengersOrBuilderList() {
    return passengers_;
  }
  @java.lang.Override
  public int getPassengersCount() {
    return passengers_.size();
  }
  @java.lang.Override
  public StoredPassengerJson getPassengers(int index) {
    return passengers_.get(index);
  }
  public StoredPassengerJsonOrBuilder getPassengersOrBuilder(
      int index) {
    return passengers_.get(index);
  }
  private void ensurePassengersIsMutable() {
    Internal.ProtobufList<StoredPassengerJson> tmp = passengers_;
    if (!tmp.isModifiable()) {
      passengers_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setPassengers(
      int index, StoredPassengerJson value) {
    value.getClass();
  ensurePassengersIsMutable();
    passengers_.set(index, value);
  }
  private void addPassengers(StoredPassengerJson value) {
    value.getClass();
  ensurePassengersIsMutable();
    passengers_.add(value);
  }
  private void addPassengers(
      int index, StoredPassengerJson value) {
    value.getClass();
  ensurePassengersIsMutable();
    passengers_.add(index, value);
  }
  private void addAllPassengers(
      Iterable<? extends StoredPassengerJson> values) {
    ensurePassengersIsMutable();
    AbstractMessageLite.addAll(
        values, passengers_);
  }
  private void clearPassengers() {
    passengers_ = emptyProtobufList();
  }
  private void removePassengers(int index) {
    ensurePassengersIsMutable();
    passengers_.remove(index);
  }

  public static StoredPassengers parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static StoredPassengers parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StoredPassengers parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static StoredPassengers parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StoredPassengers parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static StoredPassengers parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StoredPassengers parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static StoredPassengers parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static StoredPassengers parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static StoredPassengers parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static StoredPassengers parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static StoredPassengers parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(StoredPassengers prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        StoredPassengers, Builder> implements
      StoredPassengersOrBuilder {
    // Construct using se.sj.android.purchase.pick_passenger.passenger_store.StoredPassengers.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public List<StoredPassengerJson> getPassengersList() {
      return Collections.unmodifiableList(
          instance.getPassengersList());
    }
    @java.lang.Override
    public int getPassengersCount() {
      return instance.getPassengersCount();
    }
    @java.lang.Override
    public StoredPassengerJson getPassengers(int index) {
      return instance.getPassengers(index);
    }
    public Builder setPassengers(
        int index, StoredPassengerJson value) {
      copyOnWrite();
      instance.setPassengers(index, value);
      return this;
    }
    public Builder setPassengers(
        int index, StoredPassengerJson.Builder builderForValue) {
      copyOnWrite();
      instance.setPassengers(index,
          builderForValue.build());
      return this;
    }
    public Builder addPassengers(StoredPassengerJson value) {
      copyOnWrite();
      instance.addPassengers(value);
      return this;
    }
    public Builder addPassengers(
        int index, StoredPassengerJson value) {
      copyOnWrite();
      instance.addPassengers(index, value);
      return this;
    }
    public Builder addPassengers(
        StoredPassengerJson.Builder builderForValue) {
      copyOnWrite();
      instance.addPassengers(builderForValue.build());
      return this;
    }
    public Builder addPassengers(
        int index, StoredPassengerJson.Builder builderForValue) {
      copyOnWrite();
      instance.addPassengers(index,
          builderForValue.build());
      return this;
    }
    public Builder addAllPassengers(
        Iterable<? extends StoredPassengerJson> values) {
      copyOnWrite();
      instance.addAllPassengers(values);
      return this;
    }
    public Builder clearPassengers() {
      copyOnWrite();
      instance.clearPassengers();
      return this;
    }
    public Builder removePassengers(int index) {
      copyOnWrite();
      instance.removePassengers(index);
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
        return new StoredPassengers();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "passengers_",
            StoredPassengerJson.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<StoredPassengers> parser = PARSER;
        if (parser == null) {
          synchronized (StoredPassengers.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<StoredPassengers>(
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


  private static final StoredPassengers DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new StoredPassengers();
    GeneratedMessageLite.registerDefaultInstance(
      StoredPassengers.class, DEFAULT_INSTANCE);
  }

  public static StoredPassengers getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<StoredPassengers> PARSER;

  public static com.google.protobuf.Parser<StoredPassengers> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
