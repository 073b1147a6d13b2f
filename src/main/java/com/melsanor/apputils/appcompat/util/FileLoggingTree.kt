/*
 * Writes Timber log calls to a text file, gzipping the file into numbered backups once it reaches
 * a size limit. log() filters each call on the caller's thread, fills a pooled writer with the
 * time, priority, tag and message, and passes it to a task executor. The executor appends one
 * formatted line and returns the writer to the pool. File writes, clearing and readLogs
 * synchronize on the tree, so backups are not renamed while a read or write runs.
 */
package com.melsanor.apputils.appcompat.util

import android.content.Context
import android.util.Log
import androidx.annotation.IntDef
import androidx.core.util.Pools
import com.melsanor.apputils.common.concurrent.ensureNotMainThread
import com.melsanor.apputils.common.io.closeSilently
import com.melsanor.apputils.common.io.deleteFile
import com.melsanor.apputils.common.io.mkdirs
import com.melsanor.apputils.common.util.DateUtils
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TreeSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okio.BufferedSink
import okio.GzipSink
import okio.GzipSource
import okio.Sink
import okio.buffer
import okio.sink
import okio.source
import timber.log.Timber

/**
 * Outputs logs to a file, with support for rotating logs and cached storage.
 *
 * @param predicate Allows filtering out logs before they are written to the file.
 * @param directory The directory where log files will reside. A good location is the application's
 * cache directory.
 * @param baseName Used as the prefix for all log files.
 * @param numberOfBackups Determines how many backup files to keep.
 * @param maxFileSize The max size of the log files before rolling to a new backup file.
 * @param logLevel Minimum log level to be logged.
 */
class FileLoggingTree internal constructor(
        private val predicate: (priority: Int, tag: String?, message: String, t: Throwable?) -> Boolean,
        val directory: File,
        val baseName: String,
        val numberOfBackups: Int,
        val maxFileSize: Long,
        @LogLevel val logLevel: Int,
        private val taskExecutor: TaskExecutor
) : Timber.Tree() {

    /**
     * Defaults: "logs" under the cache directory, the package name, 5 backups, 1024 * 1024 =
     * 1,048,576 bytes, VERBOSE, and a new single-thread executor for each tree.
     */
    constructor(
            context: Context,
            predicate: (priority: Int, tag: String?, message: String, t: Throwable?) -> Boolean = DEFAULT_PREDICATE,
            directory: File = File(context.cacheDir, "logs"),
            baseName: String = context.packageName,
            numberOfBackups: Int = 5,
            maxFileSize: Long = 1024 * 1024,
            @LogLevel logLevel: Int = Log.VERBOSE
    ) : this(predicate, directory, baseName, numberOfBackups, maxFileSize, logLevel, SingleThreadTaskExecutor())

    @IntDef(Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ASSERT)
    @Retention(AnnotationRetention.SOURCE)
    private annotation class LogLevel

    /**
     * With baseName "app" the active file is "app.log" and its backups are "app.log.1.gz",
     * "app.log.2.gz" and so on.
     */
    private val logFile = directory.resolve(baseName + LOG_EXTENSION)

    /**
     * Holds at most 10 idle writers; when it is empty, log() allocates a new one.
     */
    private val writerPool: Pools.Pool<LogMessageWriter> = Pools.SynchronizedPool(10)

    init {
        // require throws IllegalArgumentException, so zero backups or a zero size fails at
        // construction.
        require(numberOfBackups >= 1)
        require(maxFileSize >= 1)

        // Runs on the executor, so this pruning happens before any write queued later; it trims
        // backups left from a run with a larger numberOfBackups.
        taskExecutor.execute {
            removeSurplusBackupFiles()
        }
    }

    /**
     * Opened lazily by getSink and reset to null by closeSink; it is only touched from the
     * synchronized write and clear paths.
     */
    private var _sink: BufferedSink? = null
    /**
     * Read in log() on the calling thread; messages already queued are still written.
     */
    @Volatile var isPaused = false

    private fun getSink(): BufferedSink {
        var sink = _sink
        if (sink == null) {
            // Tag any logging done while creating the directory so this tree ignores it
            Timber.tag(TAG)
            mkdirs(directory)
            Timber.tag("")
            // Opened in append mode, so lines from earlier runs are kept.
            sink = logFile.sink(true).buffer()
            _sink = sink
        }
        return sink
    }

    public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Ignore self
        if (TAG == tag) {
            return
        }

        // Nothing to do if we're paused
        if (isPaused) {
            return
        }

        // Check predicate
        if (!predicate(priority, tag, message, t)) {
            return
        }

        // The time is recorded here, when log() is called, not when the executor writes the line.
        val writer = writerPool.acquire() ?: LogMessageWriter()
        writer.set(priority, tag, message)
        taskExecutor.execute(writer)
    }

    /**
     * Version 3 with baseName "app" resolves to "app.log.3.gz".
     */
    private fun getBackupFile(version: Int) = directory.resolve("$baseName$LOG_EXTENSION.$version.gz")

    @Synchronized
    internal fun logToFile(time: Date, logLevel: Int, tag: String?, message: String?) {
        ensureNotMainThread()
        try {
            // Rolling happens before the write, so a line that pushes the file past the limit
            // stays in it: with a 1000 byte limit, a 990 byte file and a 50 byte line, the file
            // grows to 1040 and the next call rolls it.
            rollLogIfNeeded()
            getSink().writeUtf8(DATE_FORMAT.format(time))
                    .writeUtf8(" ")
                    .writeUtf8(formatLogLevel(logLevel))
                    .writeUtf8("/")
                    .writeUtf8(tag ?: "?")
                    .writeUtf8(": ")
                    .writeUtf8(message ?: "?")
                    .writeUtf8("\n").flush()
        } catch (e: IOException) {
            // Closing drops the sink, so the next call reopens the file; the error is tagged with
            // TAG, which log() ignores, so it is not written back into this file.
            closeSink()
            Timber.tag(TAG).e(e, "Failed to write log")
        }
    }

    private fun rollLogIfNeeded() {
        // Flushing first makes length() include bytes still held in the buffer.
        _sink?.flush()
        if (logFile.length() < maxFileSize) {
            return
        }

        // Close open file
        closeSink()

        // Save logs into archives
        GzipSink(getWritableBackupFile(1).sink()).use { gzipSink ->
            logFile.source().buffer().use { fileSource ->
                fileSource.readAll(gzipSink)
                // The delete sits inside use after readAll, so if copying throws, the active file
                // is kept; the next getSink then creates an empty file.
                deleteFile(logFile)
            }
        }

        // Shifting the backups can leave numberOfBackups + 1 files, so the surplus is pruned after
        // each roll.
        removeSurplusBackupFiles()
    }

    private fun removeSurplusBackupFiles() {
        // Remove surplus log files
        val files = existingBackupVersions
        // With numberOfBackups 5 and versions 1 to 6, only version 6 is deleted.
        while (files.size > numberOfBackups) {
            // A new iterator on each pass starts at the highest version, which is the oldest
            // backup.
            val it = files.descendingIterator()
            val version = it.next()

            val file = getBackupFile(version)
            deleteFile(file)

            // Remove from list
            it.remove()
        }
    }

    private fun deleteFile(file: File) {
        // Same self-tagging as in getSink, so logging from deleteFile is dropped by this tree; the
        // tag is overwritten with an empty one afterwards (Timber takes no null tag) so this tree's
        // tag does not leak onto the caller's next log call.
        Timber.tag(TAG)
        try {
            file.deleteFile()
        } catch (e: IOException) {
            Timber.tag(TAG).w("Failed to delete file %s", file)
        }
        Timber.tag("")
    }

    private fun closeSink() {
        _sink.closeSilently()
        _sink = null
    }

    /**
     * Shifts existing backups up by one, newest last. With versions 1 and 2 present, version 2 is
     * renamed to 3, then 1 to 2, and the now free version 1 file is returned. A failed rename is
     * only logged.
     */
    private fun getWritableBackupFile(version: Int): File {
        val source = getBackupFile(version)
        if (source.exists()) {
            val destination = getWritableBackupFile(version + 1)
            if (!source.renameTo(destination)) {
                Timber.tag(TAG).w("Failed to rename %s to %s", source, destination)
            }
        }
        return source
    }

    @Synchronized
    private fun clearInternal() {
        // The sink is closed before the active file is deleted, so no open handle remains on it.
        closeSink()

        deleteFile(logFile)

        // listFiles returns null if the directory is missing or unreadable, and then nothing is
        // deleted.
        directory.listFiles()?.asSequence()?.filter { BACKUP_FILE_PATTERN.matches(it.name) }?.forEach {
            deleteFile(it)
        }
    }

    fun clear() {
        // Queued on the same executor, so messages logged before clear() are written and then
        // deleted.
        taskExecutor.execute {
            clearInternal()
        }
    }

    /**
     * File.sink() truncates the target, and use closes it after copying.
     */
    fun readLogs(file: File) = file.sink().buffer().use {
        readLogs(it)
    }

    /**
     * The sink wraps the stream; readLogs only flushes it and does not close it.
     */
    fun readLogs(outputStream: OutputStream) = readLogs(outputStream.sink())

    /**
     * An existing BufferedSink is used as is rather than buffered twice.
     */
    fun readLogs(sink: Sink) = readLogs(sink as? BufferedSink ?: sink.buffer())

    @Synchronized fun readLogs(sink: BufferedSink) {
        ensureNotMainThread()

        // Backups
        val files = existingBackupVersions
        // Backups are read from the highest version down, then the active file, so the output runs
        // from oldest to newest.
        val it = files.descendingIterator()
        while (it.hasNext()) {
            GzipSource(getBackupFile(it.next()).source()).buffer().use { source ->
                source.readAll(sink)
            }
        }

        // Active log
        val file = logFile
        // The active file may be missing before the first write or right after a roll.
        if (file.isFile) {
            file.source().buffer().use { source ->
                source.readAll(sink)
            }
        }

        sink.flush()
    }

    /**
     * Timber checks this before calling log; with logLevel WARN (5), a DEBUG (3) call is dropped.
     */
    public override fun isLoggable(tag: String?, priority: Int) = priority >= logLevel

    private val existingBackupVersions: TreeSet<Int>
        get() {
            val files = TreeSet<Int>()
            directory.listFiles()?.forEach { file ->
                BACKUP_FILE_PATTERN.matchEntire(file.name)?.let { result ->
                    try {
                        // The group is not optional, so it is present whenever matchEntire
                        // succeeds; a run of digits too large for an Int throws
                        // NumberFormatException, and that file is skipped.
                        files.add(result.groups[1]!!.value.toInt())
                    } catch (e: NumberFormatException) {
                        Timber.tag(TAG).e(e, "Failed to parse number for file %s", file.name)
                    }
                }
            }
            return files
        }

    /**
     * An inner class, so run() can reach logToFile and writerPool on the owning tree.
     */
    private inner class LogMessageWriter : Runnable {
        /**
         * The same Date is reused and updated in set().
         */
        val time = Date()
        var logLevel: Int = 0
        var tag: String? = null
        var message: String? = null

        /**
         * References are cleared so pooled writers do not keep old messages alive; the release is
         * dropped if the pool already holds 10.
         */
        fun recycle() {
            tag = null
            message = null
            writerPool.release(this)
        }

        fun set(@LogLevel logLevel: Int, tag: String?, message: String?) {
            time.time = DateUtils.currentTimeMillis
            this.logLevel = logLevel
            this.tag = tag
            this.message = message
        }

        override fun run() {
            logToFile(time, logLevel, tag, message)
            recycle()
        }
    }

    /**
     * Uses the same defaults as the secondary constructor, but its setters validate with check,
     * which throws IllegalStateException.
     */
    class Builder(context: Context) {
        private var directory: File = context.cacheDir.resolve("logs")
        private var baseName: String = context.packageName
        private var numberOfBackups: Int = 5
        private var maxFileSize: Long = 1024 * 1024
        @LogLevel private var logLevel: Int = Log.VERBOSE
        private var predicate: (priority: Int, tag: String?, message: String, t: Throwable?) -> Boolean = DEFAULT_PREDICATE
        private var taskExecutor: TaskExecutor? = null

        fun setDirectory(directory: File): Builder {
            this.directory = directory
            return this
        }

        fun setBaseName(baseName: String): Builder {
            this.baseName = baseName
            return this
        }

        fun setNumberOfBackups(numberOfBackups: Int): Builder {
            check(numberOfBackups >= 1) { "The number of backups must be >= 1" }
            this.numberOfBackups = numberOfBackups
            return this
        }

        fun setMaxFileSize(maxFileSize: Long): Builder {
            check(maxFileSize >= 1) { "The max file size must be >= 1" }
            this.maxFileSize = maxFileSize
            return this
        }

        fun setLogLevel(@LogLevel logLevel: Int): Builder {
            this.logLevel = logLevel
            return this
        }

        /**
         * Passing null restores the predicate that accepts every message.
         */
        fun setPredicate(predicate: ((priority: Int, tag: String?, message: String, t: Throwable?) -> Boolean)?): Builder {
            this.predicate = predicate ?: DEFAULT_PREDICATE
            return this
        }

        internal fun setTaskExecutor(taskExecutor: TaskExecutor) = apply {
            this.taskExecutor = taskExecutor
        }

        fun build(): FileLoggingTree {
            // Without an injected executor, each build creates a new single-thread executor.
            return FileLoggingTree(predicate, directory, baseName, numberOfBackups, maxFileSize, logLevel, taskExecutor ?: SingleThreadTaskExecutor())
        }
    }

    internal interface TaskExecutor {
        fun execute(runnable: Runnable)
    }

    /**
     * A single worker thread runs tasks in submission order, so lines appear in the order log()
     * queued them.
     */
    private class SingleThreadTaskExecutor : TaskExecutor {
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
        override fun execute(runnable: Runnable) {
            executor.submit(runnable)
        }
    }

    companion object {
        private const val TAG = "FileLoggingTree"
        private const val LOG_EXTENSION = ".log"

        private val DEFAULT_PREDICATE: (priority: Int, tag: String?, message: String, t: Throwable?) -> Boolean = { _, _, _, _ -> true }

        /**
         * Matches any name ending in ".log.<digits>.gz", ignoring case and whatever precedes it;
         * group 1 is the version.
         */
        private val BACKUP_FILE_PATTERN = Regex(".*\\.log\\.(\\d+)\\.gz", RegexOption.IGNORE_CASE)

        /**
         * The format is shared, but it is used only in logToFile, which is synchronized; Z writes
         * the zone offset, such as +0100.
         */
        private val DATE_FORMAT: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.ENGLISH)

        /**
         * Produces the level part of "<date> WARN/tag: message"; any other value becomes
         * "UNKNOWN".
         */
        private fun formatLogLevel(level: Int) = when (level) {
            Log.VERBOSE -> "VERBOSE"
            Log.DEBUG -> "DEBUG"
            Log.INFO -> "INFO"
            Log.WARN -> "WARN"
            Log.ERROR -> "ERROR"
            Log.ASSERT -> "ASSERT"
            else -> "UNKNOWN"
        }
    }
}
