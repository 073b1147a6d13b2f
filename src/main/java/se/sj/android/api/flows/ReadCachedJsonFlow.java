/*
 * Reads a named JSON file into the given type. A copy in the app's cache directory is preferred
 * over the asset bundled with the app. The first link returns null when no cache file exists. The
 * second link parses the asset only when it receives null, and otherwise passes the cached value
 * on. Both links log read errors and return true from handleError.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.content.res.AssetManager;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Type;

import timber.log.Timber;

public class ReadCachedJsonFlow<T> extends Flow<String, T> {
	final Type mType;

	public ReadCachedJsonFlow(Context context, Type type) {
		super(context);
		mType = type;
	}

	@Override
	protected Chain<T> createChain(final String filename) {
		return new Chain<String>(null)
				.link(new ReadJsonLink<String, T>(mType) {
					@Override
					protected InputStream getInputStream() throws Exception {
						File file = new File(context.getCacheDir(), filename);
						InputStream inputStream = null;
						// A null stream makes ReadJsonLink.performWork return null without
						// parsing, which tells the next link to fall back to the asset.
						if (file.isFile() && file.exists()) {
							Timber.d("File %s exists, using that", file);
							inputStream = new FileInputStream(file);
						} else {
							Timber.d("File %s doesn't exists, skipping", file);
						}
						return inputStream;
					}

					@Override
					protected boolean handleError(Throwable throwable) {
						Timber.e(throwable, "Failed to read JSON");
						return true;
					}
				})
				.link(new ReadJsonLink<T, T>(mType) {
					@Override
					protected InputStream getInputStream() throws Exception {
						// ACCESS_STREAMING opens the asset for one sequential read, which is all
						// the parser needs.
						return context.getAssets().open(filename, AssetManager.ACCESS_STREAMING);
					}

					@Override
					protected T performWork(T input) throws Exception {
						if (input == null) {
							Timber.d("Reading from file %s from assets", filename);
							// Passing null goes through getInputStream(Input), which delegates to
							// the no-argument override above and opens the asset.
							input = super.performWork(null);
						} else {
							Timber.d("A new version of %s exists, skipping reading from assets", filename);
						}
						return input;
					}

					@Override
					protected boolean handleError(Throwable throwable) {
						Timber.e(throwable, "Failed to read JSON");
						return true;
					}
				});
	}
}
