/*
 * Predicate that returns true exactly when the given file exists.
 */
package se.sj.android.api

import java.io.File

internal object TermsDataImplLoadFromCacheClosure : (File) -> Boolean {
    override fun invoke(file: File): Boolean {
        return file.exists()
    }
}
