/*
 * Removes elements failing a predicate through the collection's own iterator, returning the same
 * collection instance.
 */
package se.sj.android.extensions

inline fun <T, M : MutableCollection<T>> M.filterInPlace(crossinline predicate: (T) -> Boolean): M =
	also { list ->
		list.iterator().run {
			while (hasNext()) {
				if (!predicate(next())) {
					remove()
				}
			}
		}
	}

inline fun <T, M : MutableCollection<T>> M.filterNotNullInPlace() = filterInPlace { it != null }
