/*
 * Read-only accessors shared by the stored-passenger message and its builder, giving id and data
 * as strings or as UTF-8 bytes.
 */
package se.sj.android.purchase.pick_passenger.passenger_store;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface StoredPassengerJsonOrBuilder extends
    MessageLiteOrBuilder {

  String getId();
  ByteString
      getIdBytes();

  String getData();
  ByteString
      getDataBytes();
}
