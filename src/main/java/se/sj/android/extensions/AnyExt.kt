/*
 * letNotNull returns null unless both arguments are non-null; one exhaust ignores its receiver,
 * the other just runs block.
 */
package se.sj.android.extensions

inline fun Any?.exhaust() {}

inline fun exhaust(block: () -> Unit) = block()

inline fun <T1 : Any, T2 : Any, R : Any> letNotNull(t1: T1?, t2: T2?, block: (T1, T2) -> R?): R? {
    return if (t1 != null && t2 != null) block(t1, t2) else null
}
