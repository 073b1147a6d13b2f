package se.sj.android.repositories

import java.io.File

/**
 * Filters [File]s to those that end with '.pdf'.
 */
internal object OrderRepositoryImplCleanupDownloadedOrderDataClosure2x1 : (File) -> Boolean {
    /**
     * Case-sensitive, so a name ending in ".PDF" is not matched.
     */
    override fun invoke(file: File): Boolean =
            file.name.endsWith(".pdf")
}
