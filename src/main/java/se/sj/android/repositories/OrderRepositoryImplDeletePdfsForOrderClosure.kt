package se.sj.android.repositories

import io.reactivex.Completable
import io.reactivex.CompletableSource
import java.io.File

/**
 * Optimistically attempts to delete a [File].
 *
 * This operation will 'succeed' without an error even if the file doesn't exist.
 */
internal object OrderRepositoryImplDeletePdfsForOrderClosure : (File) -> CompletableSource {
    /**
     * A missing file still completes without error.
     */
    override fun invoke(file: File): CompletableSource =
            Completable.fromCallable {
                // The Boolean result is ignored, so a failed delete is not reported.
                file.delete()
            }
}
