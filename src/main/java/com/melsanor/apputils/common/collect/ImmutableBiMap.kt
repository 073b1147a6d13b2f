package com.melsanor.apputils.common.collect

/**
 * An [ImmutableMap] whose values are unique as well as its keys, so it can be looked up both
 * ways through its [inverse]. A value given twice is refused with an [IllegalArgumentException].
 */
abstract class ImmutableBiMap<K, out V> : ImmutableMap<K, V>(), BiMap<K, V> {

    abstract override val values: ImmutableSet<V>

    abstract override val inverse: ImmutableBiMap<@UnsafeVariance V, K>

    /**
     * Builds an [ImmutableBiMap] in the order the entries are put.
     */
    class Builder<K, V> @JvmOverloads constructor(expectedSize: Int = 4) : ImmutableMap.Builder<K, V>(expectedSize) {

        override fun put(key: K, value: V): Builder<K, V> {
            super.put(key, value)
            return this
        }

        override fun put(entry: Map.Entry<K, V>): Builder<K, V> {
            super.put(entry)
            return this
        }

        override fun putAll(map: Map<out K, V>): Builder<K, V> {
            super.putAll(map)
            return this
        }

        override fun putAll(entries: Iterable<Map.Entry<K, V>>): Builder<K, V> {
            super.putAll(entries)
            return this
        }

        /**
         * @throws IllegalArgumentException if a key or a value was put twice.
         */
        override fun build(): ImmutableBiMap<K, V> = when {
            entries.isEmpty() -> of()
            else -> RegularImmutableBiMap(ImmutableMap.checkedLinkedMap(entries), ImmutableMap.checkedLinkedMap(entries.map { ImmutableMap.entryOf(it.value, it.key) }))
        }
    }

    private class RegularImmutableBiMap<K, V>(private val map: Map<K, V>, private val inverseMap: Map<V, K>) : ImmutableBiMap<K, V>() {
        override val size: Int get() = map.size
        override fun get(key: K): V? = map[key]
        override fun containsKey(key: K): Boolean = map.containsKey(key)
        override fun containsValue(value: V): Boolean = inverseMap.containsKey(value)
        override val keys: ImmutableSet<K> by lazy(LazyThreadSafetyMode.PUBLICATION) { ImmutableSet.copyOf(map.keys) }
        override val values: ImmutableSet<V> by lazy(LazyThreadSafetyMode.PUBLICATION) { ImmutableSet.copyOf(map.values) }
        override val entries: ImmutableSet<Map.Entry<K, V>> by lazy(LazyThreadSafetyMode.PUBLICATION) { ImmutableSet.copyOf(map.entries.map { ImmutableMap.entryOf(it.key, it.value) }) }
        override val inverse: ImmutableBiMap<V, K> by lazy(LazyThreadSafetyMode.PUBLICATION) { RegularImmutableBiMap(inverseMap, map) }
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <K, V> of(): ImmutableBiMap<K, V> = EmptyImmutableBiMap as ImmutableBiMap<K, V>

        /**
         * Returns [map] itself when it is an [ImmutableBiMap] already, else a copy of it.
         *
         * @throws IllegalArgumentException if two keys of [map] have the same value.
         */
        @JvmStatic
        fun <K, V> copyOf(map: Map<out K, V>): ImmutableBiMap<K, V> {
            @Suppress("UNCHECKED_CAST")
            if (map is ImmutableBiMap<*, *>) return map as ImmutableBiMap<K, V>
            return Builder<K, V>(map.size).putAll(map).build()
        }

        @JvmStatic
        @JvmOverloads
        fun <K, V> builder(expectedSize: Int = 4): Builder<K, V> = Builder(expectedSize)
    }
}
