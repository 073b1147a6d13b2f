/*
 * Stores each cache entry as its own AtomicFile named by UUID in the adapter's cache directory,
 * writing through CacheObjectWriter and reading through CacheObjectReader. Reads and purges parse
 * the header first, so expired or version-invalidated entries are discarded without deserializing
 * their payload. Unreadable, expired or invalidated entries are passed to the owning ObjectCache's
 * remove, and reads, successful writes and purges log their duration through that cache's debug
 * logging.
 */
package com.melsanor.apputils.appcompat.util.cache;

import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.AtomicFile;

import com.melsanor.apputils.common.io.IOUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Set;

import timber.log.Timber;

class CacheObjectFileHandler {

    /**
     * AtomicFile keeps the previous file under this suffix while a write is in progress.
     */
    private static final String BACKUP_SUFFIX = ".bak";

    private final ObjectCache mObjectCache;
    private final ObjectCacheAdapter mAdapter;
    private final File mCacheDirectory;
    private final CacheObjectWriter mCacheObjectWriter;

    CacheObjectFileHandler(ObjectCache objectCache, ObjectCacheAdapter adapter) {
        mObjectCache = objectCache;
        mAdapter = adapter;
        mCacheDirectory = adapter.getCacheDirectory();
        mCacheObjectWriter = new CacheObjectWriter(mAdapter);
    }

    private AtomicFile getCacheFile(String uuid) {
        return new AtomicFile(new File(mCacheDirectory, uuid));
    }

    /**
     * @return the cached object, or {@code null} if it couldn't be read
     */
    public CacheObject read(String uuid, Type typeOfObject) {
        // elapsedRealtime is monotonic, so the timing is unaffected by wall-clock changes.
        long readStart = SystemClock.elapsedRealtime();

        CacheObjectReader reader = null;
        // FileNotFoundException is caught before the general IOException handler, so a missing
        // file is a plain miss and nothing is removed.
        try {
            reader = new CacheObjectReader(mAdapter, getCacheFile(uuid).openRead(), uuid);
            // An expired entry is removed and reported as a miss; returning here still runs the
            // finally block that closes the reader.
            if (CacheObject.isExpired(reader.getExpiration())) {
                mObjectCache.logDebugStatement("Object %s has expired", uuid);
                mObjectCache.remove(uuid);
                return null;
            }
            return reader.readCacheObject(typeOfObject);
        } catch (FileNotFoundException e) {
            // If the file isn't found it means that we haven't cached the file
            return null;
        } catch (ObjectInvalidatedException e) {
            // If the object was invalidated, delete it
            Timber.tag("ObjectCache").w(e.getMessage());
            mObjectCache.remove(uuid);
            return null;
        } catch (IOException e) {
            // If something went wrong, log a breadcrumb and remove the object
            Timber.tag("ObjectCache").e(e, "Failed to read cache object");
            mObjectCache.remove(uuid);
            return null;
        } finally {
            // Runs on every exit path, so misses and failures are timed and logged too.
            long readTime = SystemClock.elapsedRealtime() - readStart;
            mObjectCache.logDebugStatement("read object %s in %dms", uuid, readTime);
            IOUtils.closeSilently(reader);
        }
    }

    public boolean write(String uuid, CacheObject object, Type typeOfObject) {
        long writeStart = SystemClock.elapsedRealtime();
        AtomicFile atomicFile = getCacheFile(uuid);
        FileOutputStream stream = null;

        try {
            // startWrite moves any existing file aside to the backup and opens a fresh one.
            stream = atomicFile.startWrite();
            // Wrapped so that closing done by the writer or adapter leaves the file stream open
            // for AtomicFile.finishWrite, which syncs and closes it.
            OutputStream outputStream = new NonClosableOutputStream(stream);
            mCacheObjectWriter.write(outputStream, uuid, object, typeOfObject);

            atomicFile.finishWrite(stream);
            // Cleared so the finally block does not call failWrite on a committed file.
            stream = null;

            long writeTime = SystemClock.elapsedRealtime() - writeStart;
            mObjectCache.logDebugStatement("wrote object %s in %dms", uuid, writeTime);
            return true;
        } catch (IOException e) {
            // Write failures return false without logging; the finally block then rolls back.
            return false;
        } finally {
            if (stream != null) {
                // failWrite discards the partial file and restores the backup, leaving the
                // previous entry in place.
                atomicFile.failWrite(stream);
            }
        }
    }

    /**
     * Delete object from disk.
     */
    public void remove(String uuid) {
        mObjectCache.logDebugStatement("remove object %s from disk", uuid);
        // Deleting the AtomicFile also removes its backup, if one exists.
        getCacheFile(uuid).delete();
    }

    /**
     * Remove all objects from disk.
     */
    public void removeAll() {
        mObjectCache.logDebugStatement("removing all objects from disk");
        // listFiles returns null when the directory is missing or cannot be read, which makes this
        // a no-op.
        final File[] cacheFiles = mCacheDirectory.listFiles();
        if (cacheFiles != null) {
            for (File file : cacheFiles) {
                // Only regular files are deleted; subdirectories are left alone.
                if (file.isFile()) {
                    IOUtils.deleteFile(file);
                }
            }
        }
    }

    private Set<String> loadAllUuids() {
        Set<String> uuids;
        final File[] cacheFiles = mCacheDirectory.listFiles();
        if (cacheFiles == null) {
            uuids = Collections.emptySet();
        } else {
            uuids = Collections.newSetFromMap(new ArrayMap<String, Boolean>(cacheFiles.length));
            for (File file : cacheFiles) {
                String fileName = file.getName();
                // A leftover backup from an interrupted write is listed under its entry's UUID,
                // since AtomicFile.openRead restores it; the set keeps one copy when both files
                // exist.
                if (fileName.endsWith(BACKUP_SUFFIX)) {
                    fileName = fileName.substring(0, fileName.length() - BACKUP_SUFFIX.length());
                }
                uuids.add(fileName);
            }
        }
        return uuids;
    }

    /**
     * Checks every entry's header and returns the UUIDs still valid, e.g. five files of which two
     * are expired and one was written by another app version yields three purged and two returned.
     */
    public Set<String> purgeExpiredObjects() {
        long purgeStart = SystemClock.elapsedRealtime();

        Set<String> uuids = loadAllUuids();
        Set<String> nonExpiredUuids = Collections.newSetFromMap(
                new ArrayMap<String, Boolean>(uuids.size()));

        int purgedObjectsCount = 0;
        for (String uuid : uuids) {
            CacheObjectReader reader = null;
            try {
                reader = new CacheObjectReader(mAdapter, getCacheFile(uuid).openRead(), uuid);
                if (CacheObject.isExpired(reader.getExpiration())) {
                    mObjectCache.remove(uuid);
                    purgedObjectsCount++;
                } else {
                    nonExpiredUuids.add(uuid);
                }
            } catch (ObjectInvalidatedException e) {
                Timber.tag("ObjectCache").w(e.getMessage());
                mObjectCache.remove(uuid);
                purgedObjectsCount++;
            } catch (IOException e) {
                // Purge object that causes IO exceptions
                Timber.tag("ObjectCache").e(e, "Failed to read file with UUID %s, deleting", uuid);
                mObjectCache.remove(uuid);
                purgedObjectsCount++;
            } finally {
                IOUtils.closeSilently(reader);
            }
        }

        long purgeTime = SystemClock.elapsedRealtime() - purgeStart;
        mObjectCache.logDebugStatement("purged %d/%d objects in %dms",
                                       purgedObjectsCount, uuids.size(), purgeTime);
        return nonExpiredUuids;
    }
}
