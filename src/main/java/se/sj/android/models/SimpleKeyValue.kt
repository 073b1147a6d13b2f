/*
 * Holds an id and name pair as a parcelable IBasicObject, with factories that build instances from
 * nullable strings or from other IBasicObject values, and copy whole collections into an immutable
 * list.
 */
package se.sj.android.models

import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList

import kotlinx.parcelize.Parcelize

import se.sj.android.api.objects.IBasicObject

/**
 * A simple implementation of [IBasicObject].
 */
@Parcelize
data class SimpleKeyValue(
  override val id: String,
  override val name: String,
) : IBasicObject, Parcelable {
  /**
   * True only when both strings are empty, so createOrEmpty(null, null) produces such a value.
   */
  val isEmpty: Boolean get() = id.isEmpty() && name.isEmpty()

  companion object {
    @JvmStatic
    @Suppress("MemberVisibilityCanBePrivate")
    fun createOrEmpty(id: String?, name: String?): SimpleKeyValue =
        SimpleKeyValue(id.orEmpty(), name.orEmpty())

    // Returns the argument itself when it is already a SimpleKeyValue; otherwise a null id or name
    // throws IllegalArgumentException.
    @JvmStatic
    fun copyOf(basicObject: IBasicObject): SimpleKeyValue =
        basicObject as? SimpleKeyValue ?: SimpleKeyValue(
            basicObject.id ?: throw IllegalArgumentException("null id"),
            basicObject.name ?: throw IllegalArgumentException("null name"),
        )

    @JvmStatic
    fun immutableListCopyOf(basicObjects: Collection<IBasicObject>): ImmutableList<SimpleKeyValue> =
        ImmutableList.builder<SimpleKeyValue>(basicObjects.size)
            .apply {
              addAll(basicObjects.asSequence().map { copyOf(it) }.iterator())
            }
            .build()
  }
}
