/*
 * Sealed root type for result values, so its direct subclasses must be in this package and module.
 */
package se.sj.android.util

sealed class Result<T>
