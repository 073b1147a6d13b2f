/*
 * Implements an immutable map in insertion order. A Builder collects immutable entries that reject
 * null keys and values at once; build passes them to checkedLinkedMap, which puts them into a
 * LinkedHashMap and throws on the first repeated key, and the result is wrapped for reading only.
 * The key, value and entry views are made lazily on first use, and ImmutableBiMap's builder reuses
 * the entry list and checkedLinkedMap.
 */
package com.melsanor.apputils.common.collect

/**
 * An immutable [Map] that iterates in the order its entries were given. Null keys and values are
 * refused with a [NullPointerException], and a key given twice with an
 * [IllegalArgumentException].
 *
 * Seen from Java, every mutating method throws [UnsupportedOperationException].
 */
abstract class ImmutableMap<K, out V> : Map<K, V> {

    abstract override val keys: ImmutableSet<K>
    abstract override val values: ImmutableCollection<V>
    abstract override val entries: ImmutableSet<Map.Entry<K, V>>

    override fun isEmpty(): Boolean = size == 0

    /**
     * Values are never null, so a null from get means the key is absent.
     */
    override fun containsKey(key: K): Boolean = get(key) != null

    override fun containsValue(value: @UnsafeVariance V): Boolean = values.contains(value)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Map<*, *> || other.size != size) return false
        // A missing key reads as null in the other map, which never equals a value here, since
        // values are non-null.
        return entries.all { (key, value) -> other[key] == value }
    }

    /**
     * Sum of entry hashes, as the Map contract asks, so equal maps of any kind hash alike.
     */
    override fun hashCode(): Int = entries.sumOf { it.hashCode() }

    override fun toString(): String = entries.joinToString(separator = ", ", prefix = "{", postfix = "}") { "${it.key}=${it.value}" }

    /**
     * The new builder starts with this map's entries in order; putting one of its keys again makes
     * build throw.
     */
    fun toBuilder(): Builder<K, @UnsafeVariance V> = Builder<K, V>(size).putAll(this)

    /**
     * Builds an [ImmutableMap] in the order the entries are put.
     */
    open class Builder<K, V> @JvmOverloads constructor(expectedSize: Int = 4) {
        // Internal so the bimap builder can read the same list; repeated keys stay in it until
        // build checks them.
        internal val entries = ArrayList<Map.Entry<K, V>>(expectedSize)

        open fun put(key: K, value: V): Builder<K, V> {
            // entryOf rejects a null key or value here, at put time, before build.
            entries.add(entryOf(key, value))
            return this
        }

        open fun put(entry: Map.Entry<K, V>): Builder<K, V> = put(entry.key, entry.value)

        open fun putAll(map: Map<out K, V>): Builder<K, V> {
            for ((key, value) in map) put(key, value)
            return this
        }

        open fun putAll(entries: Iterable<Map.Entry<K, V>>): Builder<K, V> {
            for ((key, value) in entries) put(key, value)
            return this
        }

        /**
         * @throws IllegalArgumentException if a key was put twice.
         */
        open fun build(): ImmutableMap<K, V> = fromEntries(entries)
    }

    internal class RegularImmutableMap<K, V>(private val map: Map<K, V>) : ImmutableMap<K, V>() {
        override val size: Int get() = map.size
        override fun get(key: K): V? = map[key]
        override fun containsKey(key: K): Boolean = map.containsKey(key)
        /**
         * PUBLICATION lets racing threads each build a view; the first one stored is the one all
         * of them keep.
         */
        override val keys: ImmutableSet<K> by lazy(LazyThreadSafetyMode.PUBLICATION) { ImmutableSet.copyOf(map.keys) }
        /**
         * A list rather than a set, since different keys may share a value.
         */
        override val values: ImmutableCollection<V> by lazy(LazyThreadSafetyMode.PUBLICATION) { ImmutableList.copyOf(map.values) }
        /**
         * Each entry is rewrapped as an immutable entry, so the LinkedHashMap's own entries, whose
         * setValue would change the map, never get out.
         */
        override val entries: ImmutableSet<Map.Entry<K, V>> by lazy(LazyThreadSafetyMode.PUBLICATION) { ImmutableSet.copyOf(map.entries.map { entryOf(it.key, it.value) }) }
    }

    companion object {
        private val EMPTY: ImmutableMap<Any?, Nothing> = RegularImmutableMap(emptyMap())

        internal fun <K, V> entryOf(key: K, value: V): Map.Entry<K, V> =
            java.util.AbstractMap.SimpleImmutableEntry(
                key ?: throw NullPointerException("null key in entry: null=$value"),
                value ?: throw NullPointerException("null value in entry: $key=null"))

        /**
         * Checks [entries] for keys given twice and keeps them in a map of their order.
         */
        internal fun <K, V> checkedLinkedMap(entries: List<Map.Entry<K, V>>): LinkedHashMap<K, V> {
            // Sized to hold all entries under the default 0.75 load factor without resizing; e.g.
            // 6 entries ask for capacity 9.
            val map = LinkedHashMap<K, V>(entries.size * 4 / 3 + 1)
            for (entry in entries) {
                val previous = map.put(entry.key, entry.value)
                // Values are non-null, so a non-null previous value means the key came before;
                // put(a, 1) then put(a, 2) fails with a=2 and a=1 in the message.
                if (previous != null) {
                    throw IllegalArgumentException("Multiple entries with same key: ${entry.key}=${entry.value} and ${entry.key}=$previous")
                }
            }
            return map
        }

        private fun <K, V> fromEntries(entries: List<Map.Entry<K, V>>): ImmutableMap<K, V> =
            if (entries.isEmpty()) of() else RegularImmutableMap(checkedLinkedMap(entries))

        /**
         * K is invariant, so the one empty map is cast to each key type; it holds no entries that
         * could yield a key of another type.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <K, V> of(): ImmutableMap<K, V> = EMPTY as ImmutableMap<K, V>

        @JvmStatic
        fun <K, V> of(k1: K, v1: V): ImmutableMap<K, V> = Builder<K, V>(1).put(k1, v1).build()

        @JvmStatic
        fun <K, V> of(k1: K, v1: V, k2: K, v2: V): ImmutableMap<K, V> =
            Builder<K, V>(2).put(k1, v1).put(k2, v2).build()

        @JvmStatic
        fun <K, V> of(k1: K, v1: V, k2: K, v2: V, k3: K, v3: V): ImmutableMap<K, V> =
            Builder<K, V>(3).put(k1, v1).put(k2, v2).put(k3, v3).build()

        @JvmStatic
        fun <K, V> of(k1: K, v1: V, k2: K, v2: V, k3: K, v3: V, k4: K, v4: V): ImmutableMap<K, V> =
            Builder<K, V>(4).put(k1, v1).put(k2, v2).put(k3, v3).put(k4, v4).build()

        @JvmStatic
        fun <K, V> of(k1: K, v1: V, k2: K, v2: V, k3: K, v3: V, k4: K, v4: V, k5: K, v5: V): ImmutableMap<K, V> =
            Builder<K, V>(5).put(k1, v1).put(k2, v2).put(k3, v3).put(k4, v4).put(k5, v5).build()

        /**
         * Returns [map] itself when it is an [ImmutableMap] already, else a copy of it.
         */
        @JvmStatic
        fun <K, V> copyOf(map: Map<out K, V>): ImmutableMap<K, V> {
            @Suppress("UNCHECKED_CAST")
            if (map is ImmutableMap<*, *>) return map as ImmutableMap<K, V>
            return Builder<K, V>(map.size).putAll(map).build()
        }

        @JvmStatic
        @JvmOverloads
        fun <K, V> builder(expectedSize: Int = 4): Builder<K, V> = Builder(expectedSize)
    }
}
