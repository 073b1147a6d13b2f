package com.melsanor.apputils.appcompat.util.cache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.melsanor.apputils.common.BonAppUtilsConfiguration;

import java.io.File;

import timber.log.Timber;

public abstract class SimpleObjectCacheAdapter implements ObjectCacheAdapter {

	protected final Context context;

	public SimpleObjectCacheAdapter(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	public boolean shouldPrintDebugLogging() {
		return BonAppUtilsConfiguration.DEBUG;
	}

	@Override
	public File getCacheDirectory() {
		File dir;
		// On API 21 and later the code cache directory is used; below that the regular cache
		// directory is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			dir = context.getCodeCacheDir();
		} else {
			dir = context.getCacheDir(); // written to cache directory so may get cleared at any time
		}
		dir = new File(dir, "object-cache");
		return dir;
	}

	@Override
	public String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	@Override
	public int getAppVersion() {
		try {
			// The app version comes from the package's versionCode.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Timber.tag(ObjectCache.TAG);
			Timber.wtf(e, "Failed to get package info");
			throw new RuntimeException(e); // This should not happen, the app can always look up its own package info
		}
	}
}
