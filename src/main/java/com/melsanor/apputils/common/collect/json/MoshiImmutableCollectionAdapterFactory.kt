/*
 * Lets Moshi read and write ImmutableList, ImmutableSet, ImmutableMap and ImmutableBiMap by
 * reusing Moshi's adapters for plain List, Set and Map. For a parameterized immutable type, create
 * builds the matching standard type with the same type arguments, takes the next adapter for it,
 * and wraps it so that decoded results are copied into the immutable type. Raw immutable classes
 * and other non-parameterized immutable types throw, and every other type gets null.
 */
package com.melsanor.apputils.common.collect.json

import com.melsanor.apputils.common.collect.ImmutableBiMap
import com.melsanor.apputils.common.collect.ImmutableCollection
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.ImmutableSet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Uses the default [com.squareup.moshi.CollectionJsonAdapter] for each
 * collection and passes the result to the matching copyOf method of the
 * immutable collection type.
 *
 * This also covers ImmutableMap and ImmutableBiMap.
 */
object MoshiImmutableCollectionAdapterFactory: JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Map parameterized types using the default Moshi adapters
        if (type is ParameterizedType) {
            // Every parameterized type returns here: the four known raw types get a wrapping
            // adapter, and any other raw type, an unknown immutable subtype included, yields null
            // without reaching the checks below.
            return when (type.rawType) {
                ImmutableList::class.java -> {
                    // Rebuilds the type as List<E> with the same argument, so
                    // ImmutableList<String> is served by Moshi's adapter for List<String>.
                    val listType = Types.newParameterizedType(List::class.java, type.actualTypeArguments[0])
                    // nextAdapter skips this factory, so the lookup for the List type cannot come
                    // back into create.
                    val delegateAdapter = moshi.nextAdapter<List<Any?>>(this, listType, annotations)
                    object: ImmutableCollectionJsonAdapter<List<Any?>, ImmutableList<Any?>>(delegateAdapter) {
                        override fun createCollection(t: List<Any?>) = ImmutableList.copyOf(t)
                    }
                }
                ImmutableSet::class.java -> {
                    val setType = Types.newParameterizedType(Set::class.java, type.actualTypeArguments[0])
                    val delegateAdapter = moshi.nextAdapter<Set<Any?>>(this, setType, annotations)
                    object: ImmutableCollectionJsonAdapter<Set<Any?>, ImmutableSet<Any?>>(delegateAdapter) {
                        override fun createCollection(t: Set<Any?>) = ImmutableSet.copyOf(t)
                    }
                }
                ImmutableMap::class.java -> {
                    // Keeps both arguments, so ImmutableMap<String, Int> becomes Map<String, Int>.
                    val mapType = Types.newParameterizedType(Map::class.java,
                            type.actualTypeArguments[0], type.actualTypeArguments[1])
                    val delegateAdapter = moshi.nextAdapter<Map<Any?, Any?>>(this, mapType, annotations)
                    object: ImmutableCollectionJsonAdapter<Map<Any?, Any?>, ImmutableMap<Any?, Any?>>(delegateAdapter) {
                        override fun createCollection(t: Map<Any?, Any?>) = ImmutableMap.copyOf(t)
                    }
                }
                ImmutableBiMap::class.java -> {
                    val mapType = Types.newParameterizedType(Map::class.java,
                            type.actualTypeArguments[0], type.actualTypeArguments[1])
                    val delegateAdapter = moshi.nextAdapter<Map<Any?, Any?>>(this, mapType, annotations)
                    object: ImmutableCollectionJsonAdapter<Map<Any?, Any?>, ImmutableBiMap<Any?, Any?>>(delegateAdapter) {
                        override fun createCollection(t: Map<Any?, Any?>) = ImmutableBiMap.copyOf(t)
                    }
                }
                else -> null
            }
        }

        // Reject non-parameterized types
        if (type == ImmutableList::class.java || type == ImmutableSet::class.java ||
                type == ImmutableMap::class.java || type == ImmutableBiMap::class.java) {
            throw IllegalArgumentException("Received raw type of $type instead of parameterized type. "
                    + "Don't use raw collections or wildcard types, and always use Moshi's Types.newParameterizedType instead of a Class instance")
        } else {
            // Reject unknown subtypes
            val rawType = Types.getRawType(type)
            // Reached only for non-parameterized types, such as a raw subclass of
            // ImmutableCollection.
            if (ImmutableCollection::class.java.isAssignableFrom(rawType) || ImmutableMap::class.java.isAssignableFrom(rawType)) {
                throw IllegalArgumentException("Unknown immutable type $type")
            }
        }

        return null
    }

    /**
     * R is also a T, so writing passes the value straight to the delegate, and reading goes
     * through the delegate and then createCollection.
     */
    private abstract class ImmutableCollectionJsonAdapter<T, R: T>(private val delegate: JsonAdapter<T>): JsonAdapter<R>() {

        protected abstract fun createCollection(t: T): R

        /**
         * A JSON null makes the delegate return null, so createCollection is skipped; otherwise
         * [1, 2] is read as a List and then copied.
         */
        override fun fromJson(jsonReader: JsonReader) = delegate.fromJson(jsonReader)?.let { createCollection(it) }
        override fun toJson(writer: JsonWriter, value: R?) = delegate.toJson(writer, value)
    }
}
