package com.melsanor.apputils.appcompat.util.cache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * Supplies storage location, version values and serialisation for the cache files.
 */
public interface ObjectCacheAdapter {

	/** Determines if debug logging should be printed. Defaults to {@link com.melsanor.apputils.common.BonAppUtilsConfiguration#DEBUG} */
	boolean shouldPrintDebugLogging();

	/**
	 * The directory where files are stored. Defaults to the context's cache directory with <code>object-cache</code> appended.
	 */
	File getCacheDirectory();

	/**
	 * A version of the Android system, defaults to {@link android.os.Build.VERSION#RELEASE}.
	 */
	String getSystemVersion();

	/**
	 * A version of the package of the app.
	 */
	int getAppVersion();

	/**
	 * Simply serialize an object into the supplied <code>outputStream</code>. The method should not close the
	 * <code>outputStream</code>.
	 */
	void serializeObject(OutputStream outputStream, Object object, Type typeOfObject) throws IOException;

	/**
	 * Simply deserialize an object from the supplied <code>inputStream</code>. The method should not close the
	 * <code>inputStream</code>.
	 */
	Object deserializeObject(InputStream inputStream, Type typeOfObject) throws IOException;
}
