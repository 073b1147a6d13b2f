/*
 * Provides one app-wide object cache backed by a Gson adapter built on the app's own Gson
 * instance, taking expiry times as Joda instants. get creates the instance on its first call and
 * must run on the main thread, which stands in for locking. Each add and put overload turns the
 * instant into epoch milliseconds with getMillis and passes it to the matching base method, so a
 * null instant throws there.
 */
package se.sj.android.util;

import android.content.Context;

import com.melsanor.apputils.appcompat.util.cache.GsonObjectCacheAdapter;
import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.melsanor.apputils.common.util.Preconditions;

import java.lang.reflect.Type;

import org.joda.time.ReadableInstant;

import se.sj.android.SJApplication;

public class ObjectCache extends com.melsanor.apputils.appcompat.util.cache.ObjectCache {

    private static ObjectCache sInstance;

    public static ObjectCache get(Context context) {
        ThreadUtils.ensureMainThread();
        Preconditions.requireNotNull(context);
        if (sInstance == null) {
            // The application context keeps the singleton from holding on to a shorter-lived one.
            sInstance = new ObjectCache(context.getApplicationContext());
        }
        return sInstance;
    }

    private ObjectCache(Context context) {
        super(context, new GsonObjectCacheAdapter(context, SJApplication.getGson()));
    }

    public String add(Object object, ReadableInstant expirationTime) {
        return super.add(object, expirationTime.getMillis());
    }

    public String add(Object object, Type typeOfObject, ReadableInstant expirationTime) {
        return super.add(object, typeOfObject, expirationTime.getMillis());
    }

    public <T> void put(String uuid, T value, ReadableInstant expirationTime) {
        super.put(uuid, value, expirationTime.getMillis());
    }

    public <T> void put(String uuid, T value, Type typeOfObject, ReadableInstant expirationTime) {
        super.put(uuid, value, typeOfObject, expirationTime.getMillis());
    }
}
