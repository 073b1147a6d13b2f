/*
 * Plugs ImmutableBiMap into the MapTypeAdapter base, which takes the key and value adapters. This
 * subclass only supplies the empty-map factory, a builder created from an entry count, and the
 * final build step.
 */
package se.sj.android.parcels.adapters

import com.melsanor.apputils.common.collect.ImmutableBiMap
import paperparcel.TypeAdapter

class ImmutableBiMapTypeAdapter<K, V>(
  keyAdapter: TypeAdapter<K>,
  valueAdapter: TypeAdapter<V>
) : MapTypeAdapter<K, V, @JvmSuppressWildcards ImmutableBiMap<K, V>, ImmutableBiMap.Builder<K, V>>(keyAdapter, valueAdapter) {

  override fun createEmptyMap(): ImmutableBiMap<K, V> = ImmutableBiMap.of()
  override fun createMapBuilder(size: Int): ImmutableBiMap.Builder<K, V> = ImmutableBiMap.builder(size)
  override fun build(builder: ImmutableBiMap.Builder<K, V>): ImmutableBiMap<K, V> = builder.build()
}
