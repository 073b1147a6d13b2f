/*
 * Registers the FAQ JSON adapters with Moshi by passing every create call, unchanged, to the
 * generated Kotshi factory.
 */
package se.sj.android.features.help.api.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import javax.annotation.CheckReturnValue

object FAQKotshiJsonAdapterFactory : JsonAdapter.Factory {
    private val delegate = KotshiFAQKotshiJsonAdapterFactory

    @CheckReturnValue
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        return delegate.create(type, annotations, moshi)
    }
}
