/*
 * Works like the bimap adapter but for ImmutableMap. The MapTypeAdapter base takes the key and
 * value adapters, and this class only provides the empty map, a count-based builder and the build
 * call.
 */
package se.sj.android.parcels.adapters

import com.melsanor.apputils.common.collect.ImmutableMap
import paperparcel.TypeAdapter

class ImmutableMapTypeAdapter<K, V>(
  keyAdapter: TypeAdapter<K>,
  valueAdapter: TypeAdapter<V>
) : MapTypeAdapter<K, V, @JvmSuppressWildcards ImmutableMap<K, V>, ImmutableMap.Builder<K, V>>(keyAdapter, valueAdapter) {

  override fun createEmptyMap(): ImmutableMap<K, V> = ImmutableMap.of()
  override fun createMapBuilder(size: Int): ImmutableMap.Builder<K, V> = ImmutableMap.builder(size)
  override fun build(builder: ImmutableMap.Builder<K, V>): ImmutableMap<K, V> = builder.build()
}
