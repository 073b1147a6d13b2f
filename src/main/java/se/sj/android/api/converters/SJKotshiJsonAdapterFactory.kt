/*
 * Exposes KotshiSJKotshiJsonAdapterFactory to Moshi through a public object whose create accepts a
 * read-only annotation set.
 */
package se.sj.android.api.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import javax.annotation.CheckReturnValue
import javax.annotation.Nullable

public object SJKotshiJsonAdapterFactory : JsonAdapter.Factory {
  private val delegate: KotshiSJKotshiJsonAdapterFactory = KotshiSJKotshiJsonAdapterFactory

  /**
   * toMutableSet hands the delegate a new set, so anything the delegate does to it leaves the
   * caller's annotations untouched.
   */
  @CheckReturnValue
  @Nullable
  public override fun create(
    type: Type,
    annotations: Set<Annotation>,
    moshi: Moshi
  ): JsonAdapter<*>? = delegate.create(type, annotations.toMutableSet(), moshi)
}
