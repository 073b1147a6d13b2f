/*
 * Exposes KotshiNetworkKotshiJsonAdapterFactory to Moshi through a public object whose create
 * accepts a read-only annotation set.
 */
package se.sj.android.api.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import javax.annotation.CheckReturnValue
import javax.annotation.Nullable

public object NetworkKotshiJsonAdapterFactory : JsonAdapter.Factory {
  private val delegate: KotshiNetworkKotshiJsonAdapterFactory = KotshiNetworkKotshiJsonAdapterFactory

  /**
   * toMutableSet copies the set only to fit the delegate's MutableSet parameter; the delegate
   * returns null for any non-empty set anyway.
   */
  @CheckReturnValue
  @Nullable
  public override fun create(
    type: Type,
    annotations: Set<Annotation>,
    moshi: Moshi
  ): JsonAdapter<*>? = delegate.create(type, annotations.toMutableSet(), moshi)
}
