/*
 * Binds ImmutableCollectionTypeAdapter to ImmutableSet by supplying the empty, singleton,
 * count-based builder and build hooks. The count written is the set's size, so each element
 * written is distinct.
 */
package se.sj.android.parcels.adapters

import com.melsanor.apputils.common.collect.ImmutableSet
import paperparcel.TypeAdapter

class ImmutableSetTypeAdapter<T : Any>(itemAdapter: TypeAdapter<T>) :
  ImmutableCollectionTypeAdapter<T, @JvmSuppressWildcards ImmutableSet<T>, ImmutableSet.Builder<T>>(itemAdapter) {

  override fun createEmptyCollection(): ImmutableSet<T> = ImmutableSet.of()
  override fun createSingletonCollection(element: T): ImmutableSet<T> = ImmutableSet.of(element)
  override fun createBuilderOfSize(size: Int): ImmutableSet.Builder<T> = ImmutableSet.builder(size)
  override fun build(builder: ImmutableSet.Builder<T>): ImmutableSet<T> = builder.build()
}
