/*
 * Shared parceling for immutable collections. The write side stores the element count, or -1 for
 * null, then each element through the item adapter. The read side rebuilds the collection through
 * hooks that each concrete subclass supplies, and sizes 0 and 1 use the empty and singleton
 * factories instead of a builder.
 */
package se.sj.android.parcels.adapters

import android.os.Parcel
import com.melsanor.apputils.common.collect.ImmutableCollection
import paperparcel.TypeAdapter

sealed class ImmutableCollectionTypeAdapter<T : Any, C : ImmutableCollection<T>, B : ImmutableCollection.Builder<T>>(
  private val itemAdapter: TypeAdapter<T>
) : TypeAdapter<C?> {

  override fun readFromParcel(source: Parcel): C? {
    val size = source.readInt()
    val result: ImmutableCollection<T>? = when {
      size < 0 -> null
      size == 0 -> createEmptyCollection()
      size == 1 -> createSingletonCollection(itemAdapter.readFromParcel(source))
      else -> {
        val builder = createBuilderOfSize(size)
        for (i in 0 until size) {
          builder.add(itemAdapter.readFromParcel(source))
        }
        build(builder)
      }
    }
    @Suppress("UNCHECKED_CAST") // We know for sure this cast is ok
    return result as C?
  }

  override fun writeToParcel(value: C?, dest: Parcel, flags: Int) {
    // -1 marks null, so on read an empty collection (size 0) stays distinct from a missing one.
    dest.writeInt(value?.size ?: -1)
    value?.forEach {
      itemAdapter.writeToParcel(it, dest, flags)
    }
  }

  protected abstract fun createEmptyCollection(): C
  protected abstract fun createSingletonCollection(element: T): C
  protected abstract fun createBuilderOfSize(size: Int): B
  protected abstract fun build(builder: B): C
}
