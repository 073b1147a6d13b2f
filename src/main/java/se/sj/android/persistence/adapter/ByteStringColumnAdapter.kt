/*
 * Maps okio ByteString values to and from the byte arrays stored in blob columns.
 */
package se.sj.android.persistence.adapter

import app.cash.sqldelight.ColumnAdapter
import okio.ByteString
import okio.ByteString.Companion.toByteString

object ByteStringColumnAdapter : ColumnAdapter<ByteString, ByteArray> {
    override fun decode(databaseValue: ByteArray): ByteString {
        // Covers the whole array, so an empty blob decodes to an empty ByteString.
        return databaseValue.toByteString(0, databaseValue.size)
    }

    override fun encode(value: ByteString): ByteArray {
        return value.toByteArray()
    }
}
