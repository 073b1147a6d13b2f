package se.sj.android.util.legacy

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.util.SparseLongArray
import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import androidx.collection.LongSparseArray
import androidx.collection.SparseArrayCompat
import androidx.core.util.Pair
import com.melsanor.apputils.common.BonAppUtilsConfiguration
import com.melsanor.apputils.common.collect.ImmutableBiMap
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.ImmutableSet
import timber.log.Timber

/**
 * Utility methods help when you write, or read values
 */
abstract class SerializationUtils {

    /**
     * Write a map onto a given Parcel object. You must not alter the list whilst it is being
     * written, otherwise the parcel written might be corrupt. The key and value are of the limited
     * types as supported by [.writeValue].
     *
     * @param dest Target to write data into.
     * @param map The map to write.
     */
    fun writeMap(dest: Parcel, map: Map<*, *>?) {
        // The count of -1 marks a null map and is what the readers test with size < 0. An empty
        // map writes 0 and comes back as an empty map, not null.
        if (map == null) {
            dest.writeInt(-1)
            return
        }
        // The entry count is written first, and each entry is written as key then value through
        // writeValue, which nests a type tag per element. The readers consume the data in exactly
        // this order.
        dest.writeInt(map.size)
        for ((key, value) in map) {
            writeValue(dest, key)
            writeValue(dest, value)
        }
    }

    /**
     * Write a collection onto a given Parcel object. You must not alter the collection whilst it is
     * being written, otherwise the parcel written might be corrupt. The elements are of the limited
     * types as supported by [.writeValue].
     *
     * @param dest Target to write collection into.
     * @param collection The collection to write.
     */
    fun writeCollection(dest: Parcel, collection: Collection<*>?) {
        // -1 marks a null collection and 0 an empty one, the same convention as writeMap.
        if (collection == null) {
            dest.writeInt(-1)
            return
        }
        // A list and a set share this layout, and the tag written before it by writeValue decides
        // whether it is read back as a list or a set.
        dest.writeInt(collection.size)
        for (value in collection) {
            writeValue(dest, value)
        }
    }

    /**
     * Write a sparse array onto a given Parcel object. You must not alter the list whilst it is
     * being written, otherwise the parcel written might be corrupt. The values are of the limited
     * types as supported by [.writeValue].
     *
     * @param dest Target to write data into.
     * @param sparseArray The sparse array to write.
     */
    fun writeSparseArray(dest: Parcel, sparseArray: SparseArrayCompat<*>?) {
        if (sparseArray == null) {
            dest.writeInt(-1)
            return
        }
        // The size is read once before the loop. The key is written as an int, followed by a
        // tagged value.
        val size = sparseArray.size()
        dest.writeInt(size)
        var i = 0
        while (i < size) {
            // Walking by index gives keys in ascending order, which lets readSparseArray use
            // append, the cheap path for keys that arrive in increasing order.
            dest.writeInt(sparseArray.keyAt(i))
            writeValue(dest, sparseArray.valueAt(i))

            i++
        }
    }

    /**
     * Write a sparse array onto a given Parcel object. You must not alter the list whilst it is
     * being written, otherwise the parcel written might be corrupt. The values are Integers.
     *
     * @param dest Target to write data into.
     * @param sparseArray The sparse array to write.
     */
    fun writeSparseIntArray(dest: Parcel, sparseArray: SparseIntArray?) {
        if (sparseArray == null) {
            dest.writeInt(-1)
            return
        }
        val size = sparseArray.size()
        dest.writeInt(size)
        var i = 0
        while (i < size) {
            dest.writeInt(sparseArray.keyAt(i))
            dest.writeInt(sparseArray.valueAt(i))

            i++
        }
    }

    /**
     * Write a sparse array onto a given Parcel object. You must not alter the list whilst it is
     * being written, otherwise the parcel written might be corrupt. The values are Longs.
     *
     * @param dest Target to write data into.
     * @param sparseArray The sparse array to write.
     */
    fun writeSparseLongArray(dest: Parcel, sparseArray: SparseLongArray?) {
        if (sparseArray == null) {
            dest.writeInt(-1)
            return
        }
        val size = sparseArray.size()
        dest.writeInt(size)
        var i = 0
        while (i < size) {
            dest.writeInt(sparseArray.keyAt(i))
            dest.writeLong(sparseArray.valueAt(i))

            i++
        }
    }

    /**
     * Write a sparse boolean array onto a given Parcel object. You must not alter the list whilst
     * it is being written, otherwise the parcel written might be corrupt. The values are Booleans,
     * written as 1 or 0.
     *
     * @param dest Target to write data into.
     * @param sparseArray The sparse array to write.
     */
    fun writeSparseBooleanArray(dest: Parcel, sparseArray: SparseBooleanArray?) {
        if (sparseArray == null) {
            dest.writeInt(-1)
            return
        }
        val size = sparseArray.size()
        dest.writeInt(size)
        var i = 0
        while (i < size) {
            dest.writeInt(sparseArray.keyAt(i))
            // A boolean is stored as an int, 1 or 0. On reading, any non-zero int counts as true.
            dest.writeInt(if (sparseArray.valueAt(i)) 1 else 0)

            i++
        }
    }

    /**
     * Write a sparse array onto a given Parcel object. You must not alter the list whilst it is
     * being written, otherwise the parcel written might be corrupt. The values are of the limited
     * types as supported by [.writeValue].
     *
     * @param dest Target to write data into.
     * @param sparseArray The sparse array to write.
     */
    fun writeLongSparseArray(dest: Parcel, sparseArray: LongSparseArray<*>?) {
        if (sparseArray == null) {
            dest.writeInt(-1)
            return
        }
        val size = sparseArray.size()
        dest.writeInt(size)
        var i = 0
        while (i < size) {
            // LongSparseArray keys are longs, so this uses writeLong where the int-keyed arrays
            // use writeInt. The reader must match with readLong.
            dest.writeLong(sparseArray.keyAt(i))
            writeValue(dest, sparseArray.valueAt(i))

            i++
        }
    }

    /**
     * Write a pair onto a given Parcel object. You must not alter the pair whilst it is being
     * written, otherwise the parcel written might be corrupt.
     *
     * @param parcel Target to write data into.
     * @param pair The pair to write.
     */
    fun writePair(parcel: Parcel, pair: Pair<*, *>?) {
        // Pairs and triples use a presence flag instead of a count. 0 means null and 1 means a
        // value follows. The readers treat anything but 1 as null.
        if (pair == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        writeValue(parcel, pair.first)
        writeValue(parcel, pair.second)
    }

    /**
     * Write a pair onto a given Parcel object. You must not alter the pair whilst it is being
     * written, otherwise the parcel written might be corrupt.
     *
     * @param parcel Target to write data into.
     * @param pair The pair to write.
     */
    fun writeKotlinPair(parcel: Parcel, pair: kotlin.Pair<*, *>?) {
        if (pair == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        writeValue(parcel, pair.first)
        writeValue(parcel, pair.second)
    }

    /**
     * Write a triple onto a given Parcel object. You must not alter the triple whilst it is being
     * written, otherwise the parcel written might be corrupt.
     *
     * @param parcel Target to write data into.
     * @param triple The triple to write.
     */
    fun writeTriple(parcel: Parcel, triple: Triple<*, *, *>?) {
        if (triple == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        writeValue(parcel, triple.first)
        writeValue(parcel, triple.second)
        writeValue(parcel, triple.third)
    }

    /**
     * Read a map from a Parcel object. You must write it using [.writeValue] beforehand.
     *
     */
    fun <K, V> createArrayMap(parcel: Parcel): ArrayMap<K, V>? {
        // The size doubles as the null marker. The map is created with that capacity before the
        // shared readMap fills it.
        val size = parcel.readInt()
        return if (size < 0) {
            null
        } else {
            val result = ArrayMap<K, V>(size)
            readMap(parcel, result, size)
        }
    }

    /**
     * Read a map from a Parcel object. You must write it using [.writeValue] beforehand.
     *
     */
    fun <K, V, M : MutableMap<K, V>> readMap(parcel: Parcel, map: M): M? {
        val size = parcel.readInt()
        return readMap(parcel, map, size)
    }

    /**
     * Read a map from a [Parcel] object. You must write it using [.writeValue] beforehand.
     *
     * The caller is responsible for reading the size of the list before calling this method.
     *
     */
    protected fun <K, V, M : MutableMap<K, V>> readMap(parcel: Parcel, map: M,
                                                       numberOfElements: Int): M? {
        // A negative count is the -1 that writeMap writes for a null map, so null is returned. A
        // count of zero returns the map unchanged without touching the parcel.
        if (numberOfElements < 0) {
            return null
        } else if (numberOfElements == 0) {
            return map
        }

        // Growing the map once to its old size plus the incoming count avoids repeated
        // reallocation while entries are added one by one. Other map types are filled without
        // pre-sizing.
        if (map is ArrayMap<*, *>) {
            // ArrayMap can optimize allocation by pre-sizing arrays
            map.ensureCapacity(map.size + numberOfElements)
        }

        // Entries go through map[key] = value, so a repeated key keeps the last value read.
        // Existing entries of a reused map that are not overwritten are kept.
        for (i in 0 until numberOfElements) {
            @Suppress("UNCHECKED_CAST")
            val key = readValue<K>(parcel) as K
            @Suppress("UNCHECKED_CAST")
            val value = readValue<V>(parcel) as V
            map[key] = value
        }
        return map
    }

    /**
     * Read a collection from a Parcel object. You must write it using [.writeValue]
     * beforehand.
     *
     */
    fun <V, C : MutableCollection<V>> readCollection(parcel: Parcel, collection: C): C? {
        val size = parcel.readInt()
        return readCollection(parcel, collection, size)
    }

    /**
     * Read a collection from a Parcel object. You must write it using [.writeValue]
     * beforehand.
     *
     * The caller is responsible for reading the size of the collection before calling this method.
     *
     */
    protected fun <V, C : MutableCollection<V>> readCollection(parcel: Parcel, collection: C,
                                                               numberOfElements: Int): C? {
        // A negative count is the -1 written for a null collection. Zero returns the collection as
        // given, so an existing collection keeps its old contents in both cases.
        if (numberOfElements < 0) {
            return null
        } else if (numberOfElements == 0) {
            return collection
        }

        //Ensure capacity in our collection since we already know the number of elements
        if (collection is ArraySet<*>) {
            (collection as ArraySet<*>).ensureCapacity(collection.size + numberOfElements)
        } else if (collection is kotlin.collections.ArrayList<*>) {
            (collection as kotlin.collections.ArrayList<*>).ensureCapacity(collection.size + numberOfElements)
        } else if (collection is android.util.ArraySet<*>) {
            (collection as android.util.ArraySet<*>).ensureCapacity(collection.size + numberOfElements)
        }

        // Elements are added, not replaced, so reading into a non-empty collection appends to it.
        // For a set, duplicates collapse and the final size may be less than the count read.
        for (i in 0 until numberOfElements) {
            @Suppress("UNCHECKED_CAST")
            val value = readValue<V>(parcel) as V
            collection.add(value)
        }
        return collection
    }

    /**
     * Read a collection from a Parcel object. You must write it using [.writeValue]
     * beforehand.
     *
     * The collection instance will be an implementation of [kotlin.collections.ArrayList].
     *
     */
    fun <V> createArrayList(parcel: Parcel): ArrayList<V>? {
        val size = parcel.readInt()
        return if (size < 0) {
            null
        } else {
            // Passing the already-read size avoids reading the count twice. Pre-sizing the list
            // means ensureCapacity in readCollection has nothing to grow.
            val result = ArrayList<V>(size)
            readCollection(parcel, result, size)
        }
    }

    /**
     * Read a set from a Parcel object. You must write it using [.writeValue] beforehand.
     *
     * The set instance will be an implementation of [androidx.collection.ArraySet].
     *
     */
    fun <V> createArraySet(parcel: Parcel): ArraySet<V>? {
        val size = parcel.readInt()
        return if (size < 0) {
            null
        } else {
            val result = ArraySet<V>(size)
            readCollection(parcel, result, size)
        }
    }

    /**
     * Read a map from a Parcel object. You must write it using [.writeValue]
     * beforehand.
     *
     * The map instance will be an implementation of
     * [com.melsanor.apputils.common.collect.ImmutableMap].
     *
     */
    fun <K, V> createImmutableMap(parcel: Parcel): ImmutableMap<K, V>? {
        // A negative size means null, and zero returns the shared empty ImmutableMap instead of
        // building one.
        val size = parcel.readInt()
        if (size < 0) {
            return null
        } else if (size == 0) {
            return ImmutableMap.of()
        }

        // The builder is pre-sized with the count. Each key and value is read in the same
        // alternating order that writeMap wrote them.
        val builder = ImmutableMap.builder<K, V>(size)
        for (i in 0 until size) {
            @Suppress("UNCHECKED_CAST")
            val key = readValue<K>(parcel) as K
            @Suppress("UNCHECKED_CAST")
            val value = readValue<V>(parcel) as V
            builder.put(key, value)
        }
        return builder.build()
    }

    /**
     * Read a map from a Parcel object. You must write it using [.writeValue]
     * beforehand.
     *
     * The map instance will be an implementation of
     * [com.melsanor.apputils.common.collect.ImmutableBiMap].
     *
     */
    fun <K, V> createImmutableBiMap(parcel: Parcel): ImmutableBiMap<K, V>? {
        val size = parcel.readInt()
        if (size < 0) {
            return null
        } else if (size == 0) {
            return ImmutableBiMap.of()
        }

        // Same layout as an ordinary map. The builder receives every pair as read, and the result
        // is built only after all size entries are consumed.
        val builder = ImmutableBiMap.builder<K, V>(size)
        for (i in 0 until size) {
            @Suppress("UNCHECKED_CAST")
            val key = readValue<K>(parcel) as K
            @Suppress("UNCHECKED_CAST")
            val value = readValue<V>(parcel) as V
            builder.put(key, value)
        }
        return builder.build()
    }

    /**
     * Read a collection from a Parcel object. You must write it using [.writeValue]
     * beforehand.
     *
     * The collection instance will be an implementation of
     * [com.melsanor.apputils.common.collect.ImmutableList].
     *
     */
    fun <E> createImmutableList(parcel: Parcel): ImmutableList<E>? {
        // The elements are read into a temporary ArrayList and then copied. A null list stays null
        // instead of becoming an empty immutable list.
        val list = createArrayList<E>(parcel) ?: return null
        return ImmutableList.copyOf(list)
    }

    /**
     * Read a collection from a Parcel object. You must write it using [.writeValue]
     * beforehand.
     *
     * The collection instance will be an implementation of
     * [com.melsanor.apputils.common.collect.ImmutableSet].
     *
     */
    fun <E> createImmutableSet(parcel: Parcel): ImmutableSet<E>? {
        // The elements are read as a list, so duplicates in the stream are only dropped by
        // ImmutableSet.copyOf.
        val list = createArrayList<E>(parcel) ?: return null
        return ImmutableSet.copyOf(list)
    }

    /**
     * Read into an existing SparseArray from a Parcel object. You must write it using [.writeValue]
     * beforehand.
     *
     */
    fun <E> readSparseArray(parcel: Parcel, output: SparseArrayCompat<E>): SparseArrayCompat<E>? {
        val size = parcel.readInt()
        return if (size < 0) {
            null
        } else {
            readSparseArray(parcel, output, size)
        }
    }

    /**
     * Read a SparseArray from a Parcel object. You must write it using [.writeValue]
     * beforehand.
     *
     */
    fun <E> createSparseArray(parcel: Parcel): SparseArrayCompat<E>? {
        val size = parcel.readInt()
        return if (size < 0) {
            null
        } else {
            readSparseArray(parcel, SparseArrayCompat(size), size)
        }
    }

    /**
     * Read into an existing SparseArray from a Parcel object. You must write it using [.writeValue]
     * beforehand.
     *
     */
    protected fun <E> readSparseArray(parcel: Parcel, output: SparseArrayCompat<E>,
                                      size: Int): SparseArrayCompat<E> {
        // The count has already been read by the caller and is never negative here. Each step
        // reads an int key and then a tagged value, mirroring writeSparseArray.
        for (i in 0 until size) {
            val key = parcel.readInt()
            val value = readValue<E>(parcel)
            // Using append relies on keys arriving in ascending order, as the writer produces
            // them. Keys already present in a reused output array are handled by append itself.
            output.append(key, value)
        }
        return output
    }

    /**
     * Read into an existing SparseIntArray from a Parcel object.
     *
     */
    fun readSparseIntArray(parcel: Parcel, output: SparseIntArray): SparseIntArray? {
        val size = parcel.readInt()
        return if (size < 0) {
            null
        } else {
            readSparseIntArray(parcel, output, size)
        }
    }

    /**
     * Read a SparseArray of Integers from a Parcel object.
     *
     */
    fun createSparseIntArray(parcel: Parcel): SparseIntArray? {
        val size = parcel.readInt()
        return if (size < 0) {
            null
        } else {
            readSparseIntArray(parcel, SparseIntArray(size), size)
        }
    }

    /**
     * Read into an existing SparseIntArray from a Parcel object.
     *
     */
    protected fun readSparseIntArray(parcel: Parcel, output: SparseIntArray,
                                     size: Int): SparseIntArray {
        for (i in 0 until size) {
            val key = parcel.readInt()
            val value = parcel.readInt()
            output.append(key, value)
        }
        return output
    }

    /**
     * Read into an existing SparseLongArray from a Parcel object.
     *
     */
    fun readSparseLongArray(parcel: Parcel, output: SparseLongArray): SparseLongArray? {
        val size = parcel.readInt()
        return if (size < 0) {
            null
        } else {
            readSparseLongArray(parcel, output, size)
        }
    }

    /**
     * Read a SparseArray of Longs from a Parcel object.
     *
     */
    fun createSparseLongArray(parcel: Parcel): SparseLongArray? {
        val size = parcel.readInt()
        return if (size < 0) {
            null
        } else {
            readSparseLongArray(parcel, SparseLongArray(size), size)
        }
    }

    /**
     * Read into an existing SparseLongArray from a Parcel object.
     *
     */
    protected fun readSparseLongArray(parcel: Parcel, output: SparseLongArray,
                                      size: Int): SparseLongArray {
        for (i in 0 until size) {
            val key = parcel.readInt()
            val value = parcel.readLong()
            output.append(key, value)
        }
        return output
    }

    /**
     * Read into an existing SparseBooleanArray from a Parcel object. The values of the Booleans are
     * decoded as they have been written from the same implementation.
     *
     */
    fun readSparseBooleanArray(parcel: Parcel, output: SparseBooleanArray): SparseBooleanArray? {
        val size = parcel.readInt()
        return if (size < 0) {
            null
        } else {
            readSparseBooleanArray(parcel, output, size)
        }
    }

    /**
     * Read a SparseArray of Booleans from a Parcel object. The values of the Booleans are decoded
     * as they have been written from the same implementation.
     *
     */
    fun createSparseBooleanArray(parcel: Parcel): SparseBooleanArray? {
        val size = parcel.readInt()
        return if (size < 0) {
            null
        } else {
            readSparseBooleanArray(parcel, SparseBooleanArray(size), size)
        }
    }

    /**
     * Read into an existing SparseBooleanArray from a Parcel object. The values of the Booleans are
     * decoded as they have been written from the same implementation.
     *
     */
    protected fun readSparseBooleanArray(parcel: Parcel, output: SparseBooleanArray,
                                         size: Int): SparseBooleanArray {
        for (i in 0 until size) {
            val key = parcel.readInt()
            // The inverse of the 1 or 0 written by writeSparseBooleanArray.
            val value = parcel.readInt() != 0
            output.append(key, value)
        }
        return output
    }

    /**
     * Read into an existing LongSparseArray from a Parcel object. You must write it using
     * [.writeValue] beforehand.
     *
     */
    fun <E> readLongSparseArray(parcel: Parcel, output: LongSparseArray<E>): LongSparseArray<E>? {
        val size = parcel.readInt()
        return if (size < 0) {
            null
        } else {
            readLongSparseArray(parcel, output, size)
        }
    }

    /**
     * Read a LongSparseArray from a Parcel object. You must write it using [.writeValue]
     * beforehand.
     *
     */
    fun <E> createLongSparseArray(parcel: Parcel): LongSparseArray<E>? {
        val size = parcel.readInt()
        return if (size < 0) {
            null
        } else {
            readLongSparseArray(parcel, LongSparseArray<E>(size), size)
        }
    }

    /**
     * Read into an existing LongSparseArray from a Parcel object. You must write it using [.writeValue]
     * beforehand.
     *
     */
    protected fun <E> readLongSparseArray(parcel: Parcel, output: LongSparseArray<E>,
                                          size: Int): LongSparseArray<E> {
        for (i in 0 until size) {
            // The key is read as a long to match writeLongSparseArray.
            val key = parcel.readLong()
            val value = readValue<E>(parcel)
            output.append(key, value)
        }
        return output
    }

    /**
     * Read a pair from a Parcel object. You must write it using [writePair] beforehand.
     *
     */
    fun <E1, E2> readPair(parcel: Parcel): Pair<E1, E2>? {
        // Only a flag of exactly 1 means a pair follows. Any other flag, including 0 written for
        // null, returns null without reading further.
        return if (parcel.readInt() != 1) {
            null
        } else {
            // The two readValue calls run left to right, which matches the first-then-second order
            // of writePair.
            Pair(readValue(parcel), readValue(parcel))
        }
    }

    /**
     * Read a Kotlin [kotlin.Pair] from a Parcel object. You must write it using
     * [writeKotlinPair] beforehand.
     *
     */
    fun <E1, E2> readKotlinPair(parcel: Parcel): kotlin.Pair<E1, E2>? {
        return if (parcel.readInt() != 1) {
            null
        } else {
            kotlin.Pair(readValue(parcel), readValue(parcel))
        }
    }

    /**
     * Read a triple from a Parcel object. You must write it using [writeTriple] beforehand.
     *
     */
    fun <E1, E2, E3> readTriple(parcel: Parcel): Triple<E1, E2, E3>? {
        return if (parcel.readInt() != 1) {
            null
        } else {
            // The arguments are evaluated in order, so first, second and third are read back in
            // the order writeTriple wrote them.
            Triple(readValue(parcel),
                    readValue(parcel),
                    readValue(parcel))
        }
    }

    /**
     * Write a value onto a given Parcel object. You must read it using [.readValue]
     * afterwards. Only the most commonly used implementation for each type is supported by this
     * method.
     *
     */
    fun writeValue(parcel: Parcel, value: Any?) {
        // Branch order matters. ImmutableBiMap is tested before ImmutableMap so the more specific
        // tag wins. Maps, lists and sets are checked before the sparse, pair and triple types, and
        // anything unmatched falls through to the platform Parcel.writeValue behind TYPE_OTHER.
        if (value is Map<*, *>) {
            when (value) {
                is ImmutableBiMap<*, *> -> parcel.writeInt(TYPE_IMMUTABLE_BI_MAP)
                is ImmutableMap<*, *> -> parcel.writeInt(TYPE_IMMUTABLE_MAP)
                else -> parcel.writeInt(TYPE_MAP)
            }
            writeMap(parcel, value)
        } else if (value is List<*>) {
            if (value is ImmutableList<*>) {
                parcel.writeInt(TYPE_IMMUTABLE_LIST)
            } else {
                parcel.writeInt(TYPE_LIST)
            }
            writeCollection(parcel, value)
        } else if (value is Set<*>) {
            if (value is ImmutableSet<*>) {
                parcel.writeInt(TYPE_IMMUTABLE_SET)
            } else {
                parcel.writeInt(TYPE_SET)
            }
            writeCollection(parcel, value)
        } else if (value is SparseArrayCompat<*>) {
            parcel.writeInt(TYPE_SPARSE_ARRAY)
            writeSparseArray(parcel, value)
        } else if (value is SparseIntArray) {
            parcel.writeInt(TYPE_SPARSE_INT_ARRAY)
            writeSparseIntArray(parcel, value)
        } else if (value is SparseLongArray) {
            parcel.writeInt(TYPE_SPARSE_LONG_ARRAY)
            writeSparseLongArray(parcel, value)
        } else if (value is SparseBooleanArray) {
            parcel.writeInt(TYPE_SPARSE_BOOLEAN_ARRAY)
            writeSparseBooleanArray(parcel, value)
        } else if (value is LongSparseArray<*>) {
            parcel.writeInt(TYPE_LONG_SPARSE_ARRAY)
            writeLongSparseArray(parcel, value)
        } else if (value is Pair<*, *>) {
            parcel.writeInt(TYPE_PAIR)
            writePair(parcel, value)
        } else if (value is kotlin.Pair<*, *>) {
            parcel.writeInt(TYPE_KOTLIN_PAIR)
            writeKotlinPair(parcel, value)
        } else if (value is Triple<*, *, *>) {
            parcel.writeInt(TYPE_TRIPLE)
            writeTriple(parcel, value)
        } else {
            // Other values are passed to the standard parcel implementation
            parcel.writeInt(TYPE_OTHER)
            parcel.writeValue(value)
        }
    }

    /**
     * Read a value from a Parcel object. You must write it using [.writeValue]
     * beforehand.
     *
     */
    fun <T> readValue(parcel: Parcel): T {
        // Every value starts with one of the TYPE_ tags written by writeValue, so reader and
        // writer must stay in step. An unknown tag throws rather than guessing, because the rest
        // of the stream could not be parsed without knowing how long the value is.
        val returnValue: Any? = when (val type = parcel.readInt()) {
            // Values that were not tagged with a specific type are read by the platform with this
            // class's class loader, so Parcelable types must be loadable from it.
            TYPE_OTHER -> parcel.readValue(SerializationUtils::class.java.classLoader)
            TYPE_MAP -> createArrayMap<Any, Any>(parcel)
            TYPE_LIST -> createArrayList<Any>(parcel)
            TYPE_SET -> createArraySet<Any>(parcel)
            TYPE_IMMUTABLE_MAP -> createImmutableMap<Any, Any>(parcel)
            TYPE_IMMUTABLE_BI_MAP -> createImmutableBiMap<Any, Any>(parcel)
            TYPE_IMMUTABLE_LIST -> createImmutableList<Any>(parcel)
            TYPE_IMMUTABLE_SET -> createImmutableSet<Any>(parcel)
            TYPE_SPARSE_ARRAY -> createSparseArray<Any>(parcel)
            TYPE_SPARSE_INT_ARRAY -> createSparseIntArray(parcel)
            TYPE_SPARSE_LONG_ARRAY -> createSparseLongArray(parcel)
            TYPE_SPARSE_BOOLEAN_ARRAY -> createSparseBooleanArray(parcel)
            TYPE_LONG_SPARSE_ARRAY -> createLongSparseArray<Any>(parcel)
            TYPE_PAIR -> readPair<Any, Any>(parcel)
            TYPE_KOTLIN_PAIR -> readKotlinPair<Any, Any>(parcel)
            TYPE_TRIPLE -> readTriple<Any, Any, Any>(parcel)
            else -> throw IllegalArgumentException("Unknown type: $type")
        }
        // The unchecked cast only holds if the caller asks for the type that was actually written.
        // A mismatch shows up later, where the value is used.
        @Suppress("UNCHECKED_CAST")
        return returnValue as T
    }

    companion object {
        /**
         * These numbers are the wire tags in parceled data. Changing or reusing one breaks reading
         * data written with the old tag.
         */
        private const val TYPE_OTHER = 1
        private const val TYPE_MAP = 2
        private const val TYPE_LIST = 3
        private const val TYPE_SET = 4
        private const val TYPE_IMMUTABLE_MAP = 5
        private const val TYPE_IMMUTABLE_BI_MAP = 6
        private const val TYPE_IMMUTABLE_LIST = 7
        private const val TYPE_IMMUTABLE_SET = 8
        private const val TYPE_SPARSE_ARRAY = 9
        private const val TYPE_SPARSE_INT_ARRAY = 10
        private const val TYPE_SPARSE_LONG_ARRAY = 11
        private const val TYPE_SPARSE_BOOLEAN_ARRAY = 12
        private const val TYPE_LONG_SPARSE_ARRAY = 13
        private const val TYPE_PAIR = 14
        private const val TYPE_KOTLIN_PAIR = 15
        private const val TYPE_TRIPLE = 16

        /**
         * Get the size of the parcelable when written to a parcel.
         *
         * Note: this is only for debugging purposes.
         *
         */
        @JvmStatic
        fun parcelableSize(parcelable: Parcelable?): Int {
            // This only logs a warning outside debug builds. It still measures the size and
            // returns it.
            if (!BonAppUtilsConfiguration.DEBUG) {
                Timber.w("parcelableSize should only be used for debugging")
            }

            // A null parcelable is reported as size 0 without obtaining a parcel.
            if (parcelable == null) return 0

            // The parcel comes from the platform pool and is recycled in the finally block. It is
            // returned even when writeToParcel throws, and dataSize is read before the parcel is
            // released.
            val parcel = Parcel.obtain()
            try {
                parcelable.writeToParcel(parcel, 0)
                return parcel.dataSize()
            } finally {
                parcel.recycle()
            }
        }
    }

}
