package se.sj.android.util

import kotlin.reflect.KClass

/**
 * Marks a parceler object as the one to use for the type [clazz] with the type arguments
 * [typeParameters], e.g. ImmutableSet<TravellerClaim>.
 */
@Target(AnnotationTarget.CLASS)
annotation class SjParcelableTarget(
    val clazz: KClass<*>,
    val typeParameters: Array<KClass<*>> = []
)
