/*
 * A predicate that matches a multiride whose ticket number equals a fixed key.
 */
package se.sj.android.repositories

internal class CTMRepositoryImplMultiRideFilterClosure(private val key: String?) : (Multiride?) -> Boolean {

    override fun invoke(multiride: Multiride?): Boolean = when {
        // Without this branch, a null key and a null multiride would compare equal below.
        key == null && multiride == null -> false
        else -> multiride?.ticketNumber == key
    }

}
