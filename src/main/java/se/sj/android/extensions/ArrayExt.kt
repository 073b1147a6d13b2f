/*
 * Builds an array of the given size, filling index i with creator(i).
 */
package se.sj.android.extensions

inline fun <reified T> arrayOfSize(size: Int, creator: (Int) -> T): Array<T> {
    return Array(size) { creator(it) }
}
