/*
 * Stores Parcelable values for the object cache. Writing marshals the value into a Parcel and
 * saves the byte count followed by the bytes; reading takes that count, loads exactly that many
 * bytes back into a Parcel and rebuilds the value with the held class loader.
 */
package se.sj.android.util.cache;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.lang.reflect.Type;

import okio.BufferedSink;
import okio.BufferedSource;

import se.sj.android.util.Preconditions;

/**
 * This adapter is used to cache object that implements {@link Parcelable} to file.
 *
 * @param <T> The type of {@link Parcelable} that should be cached.
 */
public final class ParcelableObjectCacheAdapter<T extends Parcelable> extends SimpleObjectCacheAdapter<T> {

	/**
	 * Given to readParcelable so the stored class can be resolved on read.
	 */
	private final ClassLoader mClassLoader;


	public ParcelableObjectCacheAdapter(Context context) {
		this(context, ParcelableObjectCacheAdapter.class.getClassLoader());
	}

	@SuppressWarnings("WeakerAccess")
	public ParcelableObjectCacheAdapter(Context context, ClassLoader classLoader) {
		super(context);
		mClassLoader = Preconditions.requireNotNull(classLoader);
	}


	@Override
	public void serializeObject(BufferedSink sink, T object, Type type) throws IOException {
		Parcel in = Parcel.obtain();
		try {
			in.setDataPosition(0);
			in.writeParcelable(object, 0);

			// Don't allow file descriptors in the stored parcel.
			if (in.hasFileDescriptors()) {
				// Stops values whose parcel carries file descriptors before they are marshalled.
				throw new IllegalArgumentException("The parcels can only contain primitive types");
			}

			byte[] bytes = in.marshall();
			// Length prefix, for example a 40-byte parcel is stored as the int 40 followed by 40
			// bytes.
			sink.writeInt(bytes.length);
			sink.write(bytes);
		} finally {
			// Runs even when writing throws.
			in.recycle();
		}
	}

	@Override
	public T deserializeObject(BufferedSource source, Type type) throws IOException {
		byte[] bytes = source.readByteArray(source.readInt());

		Parcel out = Parcel.obtain();
		try {
			out.setDataPosition(0);
			out.unmarshall(bytes, 0, bytes.length);
			// Unmarshall leaves the position at the end, so it is reset before reading.
			out.setDataPosition(0);

			return out.readParcelable(mClassLoader);
		} finally {
			out.recycle();
		}
	}
}
