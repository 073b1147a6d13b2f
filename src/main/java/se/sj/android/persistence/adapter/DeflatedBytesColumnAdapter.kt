/*
 * Stores DeflatedBytes in a blob column by exposing its bytes field and wrapping arrays read back;
 * no inflating or deflating happens here.
 */
package se.sj.android.persistence.adapter

import com.squareup.sqldelight.ColumnAdapter
import se.sj.android.api.objects.DeflatedBytes

object DeflatedBytesColumnAdapter : ColumnAdapter<DeflatedBytes, ByteArray> {
    override fun decode(databaseValue: ByteArray): DeflatedBytes {
        return DeflatedBytes(databaseValue)
    }

    override fun encode(value: DeflatedBytes): ByteArray {
        return value.bytes
    }
}
