package se.sj.android.util.cache;

import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import com.melsanor.apputils.common.BonAppUtilsErrorReporting;
import com.melsanor.apputils.common.io.Closeables;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlin.io.FilesKt;

import okio.BufferedSink;
import okio.BufferedSource;

import java.time.Instant;

import se.sj.android.extensions.SJOkio;
import se.sj.android.util.Preconditions;

import timber.log.Timber;

/**
 * Handles reading/writing/invalidating cache objects on disk.
 *
 * <p>Structure of a cache file is:
 * <ol>
 * <li>The system version (a sized column)
 * <li>The int app version (not a sized column because size is constant which simplifies reading)
 * <li>The long object expiration timestamp (not a sized column because size is constant which simplifies reading)
 * <li>The object class name (a sized column)
 * <li>The object's data, as written by the adapter
 * <li>End of file
 * </ol>
 */
class CacheObjectFileHandler<T> {

    private static final String BACKUP_SUFFIX = ".bak";

    /**
     * Caches CacheFile wrappers per UUID so repeated reads and writes reuse the same object;
     * ArrayMap is not synchronized.
     */
    private final Map<String, CacheFile> mCacheFiles = new ArrayMap<>();
    private final ObjectCacheAdapter<T> mAdapter;
    private final Function<File, CacheFile> mCacheFileFactory;

    CacheObjectFileHandler(ObjectCacheAdapter<T> adapter, Function<File, CacheFile> cacheFileFactory) {
        mAdapter = adapter;
        // The factory is checked for null here, but the adapter is not.
        mCacheFileFactory = Preconditions.requireNotNull(cacheFileFactory);
    }

    public CacheObjectFileHandler(ObjectCacheAdapter<T> adapter) {
        this(adapter, CacheFile::new);
    }

    private CacheFile getCacheFile(String uuid) throws Exception {
        CacheFile cacheFile = mCacheFiles.get(uuid);
        if (cacheFile == null) {
            // The UUID is used as the file name inside the adapter's cache directory.
            File file = new File(mAdapter.getCacheDirectory(), uuid);
            cacheFile = mCacheFileFactory.apply(file);
            mCacheFiles.put(uuid, cacheFile);
        }
        //noinspection ResultOfMethodCallIgnored
        cacheFile.getFile().getParentFile().mkdirs();
        return cacheFile;
    }

    /**
     * Reads the object with the supplied UUID. Invalidated, expired or unreadable cache files are deleted.
     *
     * @param objectClass the object's class. Supply one if the object to read is of a known class. Supply null if the
     * class is unknown at compile time, but must be found in the cache file.
     * @return the object, or null if no valid object found
     */
    @Nullable
    public CacheObject<T> read(String uuid, @Nullable Type objectClass) throws Exception {
        long start = SystemClock.elapsedRealtime();
        CacheFile cacheFile = getCacheFile(uuid);
        BufferedSource source = null;
        try {
            source = cacheFile.openRead();
            // Read order must match write(): version header, then expiration, then class name and
            // data.
            validateFile(uuid, source);
            Instant expiration = Instant.ofEpochMilli(source.readLong());
            if (CacheObject.isExpired(expiration)) {
                throw new ObjectExpiredException();
            }
            T object = readObject(source, objectClass);
            return new CacheObject<>(expiration, object);
        } catch (FileNotFoundException e) {
            return null;
        } catch (ObjectInvalidatedException | ObjectExpiredException e) {
            // cleanup
            cacheFile.delete();
            return null;
        } catch (IOException e) {
            BonAppUtilsErrorReporting.reportCaughtThrowable(e);
            // cleanup
            cacheFile.delete();
            return null;
        } finally {
            mAdapter.printDebugStatement("read object %s in %dms", uuid, SystemClock.elapsedRealtime() - start);
            Closeables.closeSilently(source);
        }
    }

    /**
     * Reads the stored class name and deserializes the object.
     *
     * @param objectClass the object's class, or null to use the class name stored in the cache file.
     */
    @SuppressWarnings("unchecked")
    private T readObject(BufferedSource source, @Nullable Type objectClass) throws Exception {
        String className = SJOkio.readSizedUtf8(source);
        // With no type given, the class named in the file is loaded; if it cannot be found,
        // ClassNotFoundException reaches the caller and the file is kept.
        final Type finalObjectClass = (objectClass == null) ? Class.forName(className) : objectClass;

        // A null from the adapter counts as a failure rather than a cache miss.
        T object = Preconditions.requireNotNull(mAdapter.deserializeObject(source, finalObjectClass));

        return object;
    }

    private void validateFile(String uuid, BufferedSource source) throws IOException {
        String cacheFileSystemVersion = SJOkio.readSizedUtf8(source);
        int cacheFileAppVersion = source.readInt();
        // A mismatch in either the system version or the app version makes the file stale, for
        // example a file written with app version 41 read by app version 42.
        if (!mAdapter.getSystemVersion().equals(cacheFileSystemVersion) ||
            (cacheFileAppVersion != mAdapter.getAppVersion())) {
            mAdapter.printDebugStatement("Cache file for UUID %s was written on a previous system version (%s)", uuid,
                cacheFileSystemVersion);
            throw new ObjectInvalidatedException();
        }
    }

    /**
     * @param objectClass the object's class, passed on to the adapter for serialization. May be null.
     */
    public void write(String uuid, CacheObject<T> cacheObject, @Nullable Type objectClass) throws Exception {
        long start = SystemClock.elapsedRealtime();
        CacheFile cacheFile = getCacheFile(uuid);
        // Opened outside the try block, so a failure to open throws without any cleanup being
        // needed.
        BufferedSink sink = cacheFile.openWrite();
        try {
            // versioning
            SJOkio.writeSizedUtf8(sink, mAdapter.getSystemVersion());
            sink.writeInt(mAdapter.getAppVersion());
            // cache metadata
            sink.writeLong(cacheObject.getExpiration().toEpochMilli());
            // Stores the runtime class, not objectClass, so read() with a null type can rebuild
            // the concrete class.
            SJOkio.writeSizedUtf8(sink, cacheObject.getValue().getClass().getName());
            // cache data
            mAdapter.serializeObject(sink, cacheObject.getValue(), objectClass);
            // The write only becomes final here; if the adapter throws before this line,
            // finishWrite is skipped.
            cacheFile.finishWrite();
            mAdapter.printDebugStatement("wrote object %s in %dms", uuid, SystemClock.elapsedRealtime() - start);
        } finally {
            Closeables.closeSilently(sink);
        }
    }

    public void remove(String uuid) throws Exception {
        mAdapter.printDebugStatement("remove object %s from disk", uuid);
        CacheFile file = getCacheFile(uuid);
        file.delete();
    }

    public void removeAll() throws Exception {
        mAdapter.printDebugStatement("removing all objects from disk");
        // Deletes the directory itself; getCacheFile recreates it on the next access.
        FilesKt.deleteRecursively(mAdapter.getCacheDirectory());
    }

    private Set<String> loadAllUuids() {
        File[] files = mAdapter.getCacheDirectory().listFiles();
        // listFiles returns null when the directory is missing or unreadable, which is treated as
        // an empty cache.
        if (files == null) {
            return Collections.emptySet();
        }
        Set<String> result = new ArraySet<>(files.length);
        for (File file : files) {
            String fileName = file.getName();
            // A backup file and its main file map to the same UUID, so each object is checked only
            // once.
            if (fileName.endsWith(BACKUP_SUFFIX)) {
                fileName = fileName.substring(0, fileName.length() - BACKUP_SUFFIX.length());
            }
            result.add(fileName);
        }
        return result;
    }

    public ArraySet<String> purgeExpiredObjects() throws Exception {
        long start = SystemClock.elapsedRealtime();
        Set<String> objectIds = loadAllUuids();
        int deleted = 0;
        ArraySet<String> result = new ArraySet<>(objectIds.size());
        for (String uuid : objectIds) {
            CacheFile cacheFile = getCacheFile(uuid);
            BufferedSource source = null;
            try {
                source = cacheFile.openRead();
                validateFile(uuid, source);
                // Only the header and expiration are read here; the payload is never deserialized,
                // which keeps purging cheap.
                Instant expiration = Instant.ofEpochMilli(source.readLong());
                if (CacheObject.isExpired(expiration)) {
                    cacheFile.delete();
                    ++deleted;
                } else {
                    result.add(uuid);
                }
            } catch (Exception e) {
                Timber.e(e, "Failed to read object %s", uuid);
                cacheFile.delete();
                ++deleted;
            } finally {
                Closeables.closeSilently(source);
            }
        }
        mAdapter.printDebugStatement("purged %d/%d objects in %dms", deleted, objectIds.size(),
            SystemClock.elapsedRealtime() - start);
        // Returns the UUIDs of objects still valid on disk.
        return result;
    }
}
