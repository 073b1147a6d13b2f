/*
 * Reads and writes the saved passengers as one protobuf message for a DataStore. A store that has
 * never been written reads as the default instance, a read parses the whole stream, and a write
 * puts the message out as it is.
 */
package se.sj.android.purchase.pick_passenger.passenger_store

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * DataStore serializer for the saved passengers; an empty list until the file is first written.
 */
internal object StoredPassengersSerializer : Serializer<StoredPassengers> {

  override val defaultValue: StoredPassengers
    get() = StoredPassengers.getDefaultInstance()

  override suspend fun readFrom(input: InputStream): StoredPassengers {
    try {
      return StoredPassengers.parseFrom(input)
    } catch (exception: InvalidProtocolBufferException) {
      // Wrapping the parse failure in CorruptionException lets DataStore treat the file as
      // corrupt, so a corruption handler, if one is set, can replace the file.
      throw CorruptionException("Cannot read proto.", exception)
    }
  }

  override suspend fun writeTo(t: StoredPassengers, output: OutputStream) {
    t.writeTo(output)
  }
}
