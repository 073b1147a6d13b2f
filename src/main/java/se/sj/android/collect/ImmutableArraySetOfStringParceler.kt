/*
 * Fixes the generic set parceler's element type to String as one shared object.
 */
package se.sj.android.collect

object ImmutableArraySetOfStringParceler : ImmutableArraySetParceler<String>()
