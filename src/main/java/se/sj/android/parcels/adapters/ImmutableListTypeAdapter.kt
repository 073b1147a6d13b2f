/*
 * Binds ImmutableCollectionTypeAdapter to ImmutableList. The four hooks give the empty list, a
 * one-element list, a builder from the element count and the finished list, while the parcel
 * layout and read order come from the base class.
 */
package se.sj.android.parcels.adapters

import com.melsanor.apputils.common.collect.ImmutableList
import paperparcel.TypeAdapter

class ImmutableListTypeAdapter<T : Any>(itemAdapter: TypeAdapter<T>) :
  ImmutableCollectionTypeAdapter<T, @JvmSuppressWildcards ImmutableList<T>, ImmutableList.Builder<T>>(itemAdapter) {

  override fun createEmptyCollection(): ImmutableList<T> = ImmutableList.of()
  override fun createSingletonCollection(element: T): ImmutableList<T> = ImmutableList.of(element)
  override fun createBuilderOfSize(size: Int): ImmutableList.Builder<T> = ImmutableList.builder(size)
  override fun build(builder: ImmutableList.Builder<T>): ImmutableList<T> = builder.build()
}
