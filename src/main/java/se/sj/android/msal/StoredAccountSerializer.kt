/*
 * Lets DataStore keep a StoredAccount protobuf message. It reads and writes the raw proto bytes,
 * and an empty store yields the default instance.
 */
package se.sj.android.msal

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object StoredAccountSerializer : Serializer<StoredAccount> {

    override val defaultValue: StoredAccount
        get() = StoredAccount.getDefaultInstance()

    /**
     * A parse failure is turned into CorruptionException, DataStore's signal that the stored data
     * is corrupt.
     */
    override suspend fun readFrom(input: InputStream): StoredAccount {
        try {
            return StoredAccount.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    /**
     * The message's own binary encoding is written, and readFrom parses it back.
     */
    override suspend fun writeTo(t: StoredAccount, output: OutputStream) {
        t.writeTo(output)
    }
}
