/*
 * Reads and writes a nullable StoredDeviceKey for the device key DataStore, which falls back to
 * the null default while its file does not exist.
 */
package com.melsanor.yearcard.store

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import se.sj.android.resplus.StoredDeviceKey

internal object StoredDeviceKeySerializer : Serializer<StoredDeviceKey?> {
    // No key is stored by default.
    override val defaultValue: StoredDeviceKey? = null

    override suspend fun readFrom(input: InputStream): StoredDeviceKey? {
        try {
            return StoredDeviceKey.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the protobuf error in CorruptionException makes DataStore report the file
            // as corrupt rather than as a plain I/O failure.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: StoredDeviceKey?, output: OutputStream) {
        // A null value writes no bytes, leaving an empty file.
        t?.writeTo(output)
    }
}
