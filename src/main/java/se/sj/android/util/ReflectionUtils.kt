/*
 * Reads object state by reflection, walking from the receiver's runtime class up through its
 * superclasses. Each public inline entry point captures its reified types and hands off to a
 * private recursive helper. getPropertiesWithTypeAndAnnotation gathers, from every class level,
 * pairs of non-null field values and their matching annotations into one list that is passed down
 * the recursion. getProperty returns the first property with the given name, looking in the
 * subclass before its superclasses.
 */
package se.sj.android.util

import kotlin.jvm.javaPrimitiveType
import kotlin.jvm.kotlin
import kotlin.reflect.KProperty
import kotlin.reflect.full.NoSuchPropertyException
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.kotlinProperty

@Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
inline fun <reified TProperty : Any, reified TAnnotation : Annotation>
    Any.getPropertiesWithTypeAndAnnotation(): MutableList<Pair<TProperty, TAnnotation>> {
    return getPropertiesWithTypeAndAnnotationRecursive(
        this::class.java,
        TProperty::class.java,
        TAnnotation::class.java,
        mutableListOf()
    )
}

/**
 * Collects the non-null values of all fields of [propertyType] annotated with [annotationType],
 * walking up from [cls] through its superclasses.
 */
@Suppress("UNCHECKED_CAST")
private tailrec fun <TProperty : Any, TAnnotation : Annotation> Any.getPropertiesWithTypeAndAnnotationRecursive(
    cls: Class<*>?,
    propertyType: Class<TProperty>,
    annotationType: Class<TAnnotation>,
    list: MutableList<Pair<TProperty, TAnnotation>>
): MutableList<Pair<TProperty, TAnnotation>> {
    // The superclass of the root class is null, so the walk ends here and hands back everything
    // collected so far.
    if (cls == null) {
        return list
    }

    // Fields match on exact type, or when both types map to the same primitive; for example
    // Int::class.java and a field of type int both give int, so boxed and primitive fields match.
    val propertiesWithType = cls.declaredFields.filter {
        val fieldPrimitiveType = it.type.kotlin.javaPrimitiveType
        val propertyPrimitiveType = propertyType.kotlin.javaPrimitiveType
        (fieldPrimitiveType != null && propertyPrimitiveType != null && fieldPrimitiveType == propertyPrimitiveType)
                || it.type == propertyType
    }
    propertiesWithType.forEach {

        val annotation = it.annotations.asSequence().filterIsInstance(annotationType).firstOrNull()
            ?: return@forEach

        // Fields with no Kotlin property, or whose value is null, are skipped; isAccessible lets
        // private properties be read.
        val property = it.kotlinProperty?.apply {
            isAccessible = true
        }?.call(this@getPropertiesWithTypeAndAnnotationRecursive) ?: return@forEach
        list.add(property as TProperty to annotation)
    }

    // Because this is a tail call, deep hierarchies do not grow the stack.
    return getPropertiesWithTypeAndAnnotationRecursive(cls.superclass, propertyType, annotationType, list)
}

@Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
inline fun <reified T : Any> Any.getProperty(propertyName: String): T {
    return getPropertyRecursive(this::class.java, propertyName, T::class.java)
}

/**
 * Reads the property named [propertyName], looking in [cls] first and then in its superclasses.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.getPropertyRecursive(cls: Class<*>?, propertyName: String, propertyType: Class<T>): T {
    return if (cls != null) {
        try {
            // Any exception moves the search to the superclass, whether the name is missing (first
            // throws) or the getter itself fails.
            return (cls.kotlin.declaredMemberProperties.first {
                it.name == propertyName
            } as KProperty<T>).getter.apply {
                isAccessible = true
            }.call(this)
        } catch (e: Exception) {
            getPropertyRecursive(cls.superclass, propertyName, propertyType)
        }
    } else {
        // The whole hierarchy was searched without success.
        throw NoSuchPropertyException()
    }
}
