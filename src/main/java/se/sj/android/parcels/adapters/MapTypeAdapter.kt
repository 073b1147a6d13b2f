/*
 * Writes an ImmutableMap as an entry count, with -1 standing for null, followed by each key and
 * value through its own adapter. Reading rebuilds the map through the subclass hooks for the empty
 * map, the builder and the final build.
 */
package se.sj.android.parcels.adapters

import android.os.Parcel
import com.melsanor.apputils.common.collect.ImmutableMap
import paperparcel.TypeAdapter

abstract class MapTypeAdapter<K, V, M : ImmutableMap<K, V>, B : ImmutableMap.Builder<K, V>>(
    private val keyAdapter: TypeAdapter<K>,
    private val valueAdapter: TypeAdapter<V>
) : TypeAdapter<M> {

    /**
     * A negative count gives null, and zero gives createEmptyMap() without reading any entries.
     * Otherwise exactly size key/value pairs are read, in the order they were written.
     */
    override fun readFromParcel(parcel: Parcel): M? {
        val size = parcel.readInt()
        return when {
            size < 0 -> null
            size == 0 -> createEmptyMap()
            else -> {
                val builder = createMapBuilder(size)
                repeat(size) {
                    val key = keyAdapter.readFromParcel(parcel)
                    val value = valueAdapter.readFromParcel(parcel)
                    // A null key or value read back throws a NullPointerException here.
                    builder.put(key!!, value!!)
                }
                build(builder)
            }
        }
    }

    override fun writeToParcel(nullableMap: M?, parcel: Parcel, flags: Int) {
        parcel.writeInt(nullableMap?.size ?: -1)
        nullableMap?.forEach { (key, value) ->
            keyAdapter.writeToParcel(key, parcel, flags)
            valueAdapter.writeToParcel(value, parcel, flags)
        }
    }

    protected abstract fun createEmptyMap(): M?
    protected abstract fun createMapBuilder(size: Int): B
    protected abstract fun build(builder: B): M?
}
