package se.sj.android.api.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException

/**
 * Case insensitive converter of strings read in from the SJ API to enums.
 * Uses the name member of the enum.
 * When no constant matches, the default value is returned if one was given, otherwise parsing fails.
 */
class CaseInsensitiveEnumJsonAdapter<T : Enum<T>> : JsonAdapter<T> {

  /**
   * Resolved on first use, so the reflective lookup on tClass runs once per adapter rather than on
   * every read.
   */
  private val enumConstants by lazy {
    tClass.enumConstants
  }

  lateinit var tClass: Class<T>

  private val defaultValue: T?

  constructor(tClass: Class<T>) : super() {
    this.tClass = tClass
    defaultValue = null
  }

  constructor(tClass: Class<T>, defaultValue: T) : super() {
    this.tClass = tClass
    this.defaultValue = defaultValue
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): T? {

    if (reader.peek() == JsonReader.Token.NULL) {
      // Consumes the null token so the reader advances past it.
      return reader.nextNull<T>()
    }

    val rawValue = reader.nextString()

    // Linear scan comparing each constant's name ignoring case, so "first_class" and "FIRST_CLASS"
    // both match the same constant.
    for (value in enumConstants) {
      if (value.name.equals(rawValue, ignoreCase = true)) {
        return value
      }
    }

    // Unmatched strings fall back to defaultValue; only an adapter built without one throws.
    return defaultValue ?: throw IllegalArgumentException("No enum constant with value $rawValue found for class ${tClass.simpleName}")
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: T?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.value(value.name)
    }
  }
}
