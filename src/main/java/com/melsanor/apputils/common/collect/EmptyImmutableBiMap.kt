/*
 * Provides one shared empty bidirectional map: every lookup answers null or false, its key, value
 * and entry views are empty, and inverting it gives back the same object.
 */
package com.melsanor.apputils.common.collect

/**
 * The empty [ImmutableBiMap], which is its own inverse.
 */
object EmptyImmutableBiMap : ImmutableBiMap<Void, Void>() {
    override fun get(key: Void): Void? = null
    override val size = 0
    override fun isEmpty() = true
    override fun containsKey(key: Void) = false
    override fun containsValue(value: Void) = false
    override val keys = ImmutableSet.of<Void>()
    override val values = ImmutableSet.of<Void>()
    override val entries = ImmutableSet.of<Map.Entry<Void, Void>>()
    /**
     * Inverting twice still yields this same instance, so no new map is ever built.
     */
    override val inverse: ImmutableBiMap<Void, Void> get() = EmptyImmutableBiMap
}
