package se.sj.android.api

import com.squareup.moshi.JsonReader

/**
 * Reads null if the next token is null, or the string value if it exists.
 */
fun JsonReader.nextStringOrNull() = if (peek() == JsonReader.Token.NULL) nextNull<String>() else nextString()

/**
 * Reads null if the next token is null, or reads an object if there is one.
 */
inline fun <R> JsonReader.readObjectOrNull(block: JsonReader.() -> R) = if (peek() == JsonReader.Token.NULL) {
	// Consumes the null token and returns null without calling block.
	nextNull<R>()
} else {
	beginObject()
	// block must read exactly the object's members, or endObject throws.
	val result = block(this)
	endObject()
	result
}
