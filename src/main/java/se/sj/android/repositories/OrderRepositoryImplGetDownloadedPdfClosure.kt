/*
 * Tests whether a PDF file is already present on disk.
 */
package se.sj.android.repositories

import java.io.File

internal object OrderRepositoryImplGetDownloadedPdfClosure : (File) -> Boolean {
    override fun invoke(file: File): Boolean = file.exists()
}
