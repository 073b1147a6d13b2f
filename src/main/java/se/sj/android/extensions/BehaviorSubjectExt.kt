/*
 * Reads a BehaviorSubject's current value, throwing IllegalArgumentException when it holds none
 * yet.
 */
package se.sj.android.extensions

import io.reactivex.subjects.BehaviorSubject

internal fun <T : Any> BehaviorSubject<T>.requireValue(): T {
    return value ?: throw IllegalArgumentException("The subject is empty")
}
