package se.sj.android.util.cache;

import java.io.File;
import java.lang.reflect.Type;

import okio.BufferedSink;
import okio.BufferedSource;

/**
 * Adapter to the {@link ObjectCache} that needs to be implemented to do
 * serialization and other stuff.
 *
 * @param <T> The type of serializable value.
 * @see SimpleObjectCacheAdapter A convenience class that may be used as a base.
 */
public interface ObjectCacheAdapter<T> {

	/**
	 * Called to print a debug statement.
	 *
	 * @param message The debug message. This message may be formatted with the arguments if needed.
	 * @param args The arguments to the format. May be empty.
	 */
	void printDebugStatement(String message, Object... args);

	/**
	 * Called to get the root cache directory.
	 */
	File getCacheDirectory();

	/**
	 * Called to get the system version.
	 */
	String getSystemVersion();

	/**
	 * Called to get the application version.
	 */
	int getAppVersion();

	/**
	 * Called to serialize the provided object.
	 *
	 * @param sink A sink to write the serialized object to.
	 * @param object The object to serialize.
	 * @param type The object's type for serialization.
	 * @throws Exception If an error occurs while serializing the object.
	 */
	void serializeObject(BufferedSink sink, T object, Type type) throws Exception;

	/**
	 * Called to deserialize a previously serialized object.
	 *
	 * @param source The source containing the serialized object.
	 * @param type The object's type for deserialization.
	 * @throws Exception If an error occurs while deserializing the object.
	 */
	T deserializeObject(BufferedSource source, Type type) throws Exception;
}
