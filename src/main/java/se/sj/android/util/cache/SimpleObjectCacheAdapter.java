package se.sj.android.util.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.melsanor.apputils.common.BonAppUtilsConfiguration;

import java.io.File;

import timber.log.Timber;

/**
 * Convenience class that implements some of the functions provided by {@link ObjectCacheAdapter}
 *
 * @param <T> The type of serializable value.
 */
public abstract class SimpleObjectCacheAdapter<T> implements ObjectCacheAdapter<T> {

	protected final Context context;

	public SimpleObjectCacheAdapter(@NonNull Context context) {
		// The application context is kept so the adapter does not hold on to an Activity.
		this.context = context.getApplicationContext();
	}


	/**
	 * Prints a debug statement with timber.
	 */
	@Override
	public void printDebugStatement(String message, Object... args) {
		if (BonAppUtilsConfiguration.DEBUG) {
			Timber.tag("ObjectCache");
			Timber.v(message, args);
		}
	}

	/**
	 * The "object-cache" directory inside the code cache directory of this application.
	 */
	@Override
	public File getCacheDirectory() {
		// The code cache directory can be cleared by the system, for example on app or platform
		// updates, so entries may be lost.
		File codeCache = context.getCodeCacheDir();
		return new File(codeCache, "object-cache");
	}

	@Override
	public String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	@Override
	public int getAppVersion() {
		int versionCode;
		try {
			// Failing to find the app's own package is treated as fatal, and an exception is
			// thrown rather than returning a default version.
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			//noinspection deprecation
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// This really shouldn't happen at all
			Timber.tag("ObjectCache");
			Timber.wtf(e, "Failed to get package info");
			throw new RuntimeException(e);
		}
		return versionCode;
	}
}
