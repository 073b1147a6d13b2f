/*
 * Parses JSON from a stream supplied by a subclass into the type given at construction, using the
 * shared response Gson. A subclass overrides either getInputStream variant; the one taking a
 * parameter defaults to the no-argument one, which throws if it is not overridden. When the target
 * type is a class implementing IStoreable, a checksum of the bytes read is stored on the result.
 */
package se.sj.android.api.flows;

import com.melsanor.apputils.flows.BackgroundLink;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;

import se.sj.android.api.ApiUtils;
import se.sj.android.api.objects.IStoreable;
import se.sj.android.util.ChecksumInputStream;
import se.sj.android.util.IOUtils;

public abstract class ReadJsonLink<Input, Output> extends BackgroundLink<Input, Output> {
	final Gson mGson = ApiUtils.getResponseBodyGson();
	final Type mOutputType;

	public ReadJsonLink(Type type) {
		mOutputType = type;
	}

	/**
	 * Gets an {@link InputStream} which contents will be read and converted into the output type.
	 *
	 * @param parameter The parameter passed in to this chain link.
	 * @return InputStream to read
	 */
	@SuppressWarnings("unused")
	protected InputStream getInputStream(Input parameter) throws Exception {
		return getInputStream();
	}

	protected InputStream getInputStream() throws Exception {
		// Reached only when a subclass overrides neither variant.
		throw new UnsupportedOperationException();
	}

	@Override
	protected Output performWork(Input parameter) throws Exception {
		InputStream inputStream = null;
		Output output;
		try {
			inputStream = getInputStream(parameter);
			if (inputStream == null) {
				// A null stream gives a null output, which callers use to mean there was nothing
				// to read.
				return null;
			}
			if (!(inputStream instanceof BufferedInputStream)) {
				inputStream = new BufferedInputStream(inputStream);
			}
			// Only a plain Class is checked. A parameterized Type, such as a generic list, never
			// gets a checksum even if its elements are storeable.
			boolean createChecksum =
					(mOutputType instanceof Class)
							&& IStoreable.class.isAssignableFrom((Class<?>) mOutputType);
			if (createChecksum) {
				inputStream = new ChecksumInputStream(inputStream);
			}

			final Reader source = new InputStreamReader(inputStream);
			output = mGson.fromJson(source, mOutputType);
			// The checksum is taken after Gson has consumed the stream, so it covers the bytes
			// read through the wrapper.
			if (output instanceof IStoreable && inputStream instanceof ChecksumInputStream) {
				((IStoreable) output).setJsonChecksum(((ChecksumInputStream) inputStream).getChecksum().getValue());
			}
		} finally {
			// Closes the stream whether parsing succeeded or threw.
			IOUtils.closeSilently(inputStream);
		}

		return output;
	}
}
