package se.sj.android.repositories

import androidx.collection.ArraySet
import java.io.File

/**
 * Filters [File]s to those that are a member of a provided [Set] of order IDs.
 *
 * Files are assumed to end with '.pdf'; the last four characters of the name are dropped.
 */
internal class OrderRepositoryImplCleanupDownloadedOrderDataClosure2x2(private val orderIds: ArraySet<String>) : (File) -> Boolean {
    /**
     * Assumes every name ends in ".pdf", so "abc.pdf" becomes "abc"; a name shorter than four
     * characters throws.
     */
    override fun invoke(file: File): Boolean =
            file.name.substring(0, file.name.length - ".pdf".length) in orderIds
}
