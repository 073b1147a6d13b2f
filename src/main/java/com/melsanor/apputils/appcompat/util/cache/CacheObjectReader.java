/*
 * Parses the header of a cache file (system version string, app version int, expiry long, class
 * name string, in that order) as soon as it is constructed, and deserializes the payload that
 * follows only on demand. A header whose versions differ from the adapter's current ones is
 * rejected with ObjectInvalidatedException before the expiry is read.
 */
package com.melsanor.apputils.appcompat.util.cache;

import com.melsanor.apputils.common.io.IOUtils;
import com.melsanor.apputils.common.util.CompareUtils;
import com.melsanor.apputils.common.util.Preconditions;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Locale;

class CacheObjectReader implements Closeable {

    private final BufferedInputStream mInputStream;
    private final ObjectCacheAdapter mAdapter;
    /**
     * DataInputStream adds no buffering of its own, so after the header it leaves mInputStream
     * positioned exactly at the payload's first byte.
     */
    private final DataInputStream mDataInputStream;
    private Long mExpiration;
    private String mClassName;
    private Object mObject;

    public CacheObjectReader(ObjectCacheAdapter adapter, InputStream inputStream, String uuid)
            throws IOException {
        mInputStream = new BufferedInputStream(inputStream);
        mAdapter = adapter;
        mDataInputStream = new DataInputStream(mInputStream);
        String systemVersion = mDataInputStream.readUTF();

        if (!CompareUtils.equals(systemVersion, adapter.getSystemVersion())) {
            throw new ObjectInvalidatedException(String.format(
                    Locale.ENGLISH, "Cache file for UUID %s was written on a previous system version (%s)",
                    uuid, systemVersion));
        }

        int appVersion = mDataInputStream.readInt();
        if (appVersion != adapter.getAppVersion()) {
            throw new ObjectInvalidatedException(String.format(
                    Locale.ENGLISH, "Cache file for UUID %s was written on a previous app version (%d)",
                    uuid, appVersion));
        }

        mExpiration = mDataInputStream.readLong();
        mClassName = mDataInputStream.readUTF();
    }

    public long getExpiration() {
        return mExpiration;
    }

    public String getClassName() {
        return mClassName;
    }

    public Object readObject(Type typeOfObject) throws IOException {
        if (mObject == null) {
            // Without a Type the stored class name is loaded, which gives only the raw class, so
            // generic parameters are lost.
            if (typeOfObject == null) {
                try {
                    typeOfObject = Class.forName(mClassName);
                } catch (ClassNotFoundException e) {
                    // Wrapped unchecked, so this escapes callers that only catch IOException.
                    throw new RuntimeException(e);
                }
            }
            mObject = Preconditions.requireNotNull(mAdapter.deserializeObject(mInputStream, typeOfObject));
            // The result is kept in mObject, so later calls return it without touching the
            // now-closed stream.
            IOUtils.closeSilently(mDataInputStream);
        }
        return mObject;
    }

    public CacheObject readCacheObject(Type typeOfObject) throws IOException {
        return new CacheObject(getExpiration(), readObject(typeOfObject));
    }

    @Override
    public void close() throws IOException {
        mDataInputStream.close();
    }
}
