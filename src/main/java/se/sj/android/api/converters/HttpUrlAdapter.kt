/*
 * Moshi adapter that writes an HttpUrl as its string form and reads strings back with
 * toHttpUrlOrNull, so JSON null and an unparseable string both come back as null.
 */
package se.sj.android.api.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class HttpUrlAdapter : JsonAdapter<HttpUrl>() {
    override fun toJson(writer: JsonWriter, value: HttpUrl?) {
        when (value) {
            null -> writer.nullValue()
            else -> writer.value(value.toString())
        }
    }

    override fun fromJson(reader: JsonReader) =
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull()
        } else {
            reader.nextString().toHttpUrlOrNull()
        }
}
