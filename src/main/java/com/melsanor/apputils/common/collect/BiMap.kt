package com.melsanor.apputils.common.collect

/**
 * A [Map] that maintains the uniqueness of its values as well as that of its keys.
 *
 * In addition to the methods supported by [Map], `BiMap` guarantees that only
 * one key maps to any given value, and the ability to return a "view" of the `BiMap`
 * with the roles of key and value reversed.
 *
 */
interface BiMap<K, out V> : Map<K, V> {

    /**
     * Narrowed to Set because values are unique, so no two keys can share one.
     */
    override val values: Set<V>

    /**
     * Returns the inverse of this map.
     */
    val inverse: BiMap<@UnsafeVariance V, K>

}
