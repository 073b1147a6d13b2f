/*
 * Matches files by the .download name suffix; the check is case-sensitive, so .DOWNLOAD does not
 * match.
 */
package se.sj.android.repositories

import java.io.File

internal object OrderRepositoryImplDeleteUnfinishedDownloadsClosure1x1 : (File) -> Boolean {
    override fun invoke(file: File): Boolean =
            file.name.endsWith(".download")
}
