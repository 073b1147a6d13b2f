package se.sj.android.util

import okio.ForwardingSink
import okio.ForwardingSource
import okio.Sink
import okio.Source
import okio.sink
import okio.source
import se.sj.android.extensions.SJFiles
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.locks.ReentrantReadWriteLock

class FileInfo(val targetFile: File) {

    private val downloadFileLock = TransactionalLock()
    private val fileLock = ReentrantReadWriteLock()
    /**
     * Both wrap the same ReentrantReadWriteLock, so readers block the rename during a download and
     * the rename blocks readers.
     */
    private val readLock by lazy { TransactionalLock(fileLock.readLock()) }
    private val writeLock by lazy { TransactionalLock(fileLock.writeLock()) }

    private val downloadFile: File

    init {
        // The temporary file name adds this suffix, so a target with the suffix could clash with
        // another target's temporary file.
        if (targetFile.name.endsWith(DOWNLOAD_SUFFIX)) {
            throw IllegalArgumentException("The target file cannot end with $DOWNLOAD_SUFFIX")
        }

        downloadFile = File(targetFile.parentFile, targetFile.name + DOWNLOAD_SUFFIX)
    }

    /**
     * Opens a [Source] used to read the target file.
     *
     * @return [Source] to read or null if the file doesn't exist
     */
    @Throws(InterruptedException::class, TimeoutException::class)
    fun openRead(lockTimout: Long, timeUnit: TimeUnit): Source? {

        // Throws InterruptedException or TimeoutException before any file is opened.
        val readTransaction = readLock.lock(lockTimout, timeUnit)

        return try {
            // Releases the read lock when the source is closed
            object : ForwardingSource(targetFile.source()) {
                @Throws(IOException::class)
                override fun close() {
                    super.close()
                    readTransaction.close()
                }
            }
        } catch (e: FileNotFoundException) {
            // A missing file releases the lock and gives null rather than an error.
            readTransaction.close()
            null
        } catch (e: Throwable) {
            readTransaction.close()
            throw e
        }
    }

    /**
     * Opens a [Sink] used to create the target file. When the sink is closed after
     * [DownloadSink.markSuccessful], the created file is renamed to replace the target file.
     * The lock is held between the [startDownload] and when the returned sink is close [DownloadSink.close]
     *
     * @return [Sink] to write or null if there's already another download in progress.
     */
    @Throws(FileNotFoundException::class)
    fun startDownload(): DownloadSink? {
        // Non-blocking: a second concurrent download returns null instead of waiting.
        val lock = downloadFileLock.tryLock() ?: return null

        return try {
            DownloadSink(downloadFile.sink(), lock)
        } catch (e: Exception) {
            lock.close()
            throw e
        }
    }

    companion object {
        const val DOWNLOAD_SUFFIX = ".download"
    }

    inner class DownloadSink(sink: Sink, private val lock: TransactionalLock.Transaction) : ForwardingSink(sink) {

        private var closed: Boolean = false
        private var success: Boolean = false

        /**
         * Notifies that the writing of the file was successful.
         */
        fun markSuccessful() {
            success = true
        }

        override fun close() {
            // The download lock is released on every exit path, including repeated closes.
            lock.use { downloadTransaction ->
                if (closed) {
                    return
                } else {
                    closed = true
                }

                var closeException: Exception? = null

                // Close the underlying sink before taking the write lock
                try {
                    super.close()
                } catch (e: Exception) {
                    success = false
                    closeException = e
                }

                // The target is replaced only when the download was marked successful and the sink
                // closed cleanly.
                if (success) {
                    writeLock.lock(5, TimeUnit.SECONDS).use {
                        SJFiles.forceRename(downloadFile, targetFile)
                    }
                }

                downloadFile.delete()

                // Rethrown only after the rename and cleanup, so a close error never leaves the
                // lock held.
                closeException?.let { throw it }
            }
        }
    }
}
