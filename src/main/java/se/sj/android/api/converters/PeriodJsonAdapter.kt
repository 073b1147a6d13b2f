/*
 * Reads and writes java.time.Period as ISO-8601 text, such as P1Y2M3D for one year, two months and
 * three days; JSON null maps to a null Period.
 */
package se.sj.android.api.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.Period

class PeriodJsonAdapter : JsonAdapter<Period>() {
  override fun fromJson(reader: JsonReader): Period? {
    return if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<Period>() else Period.parse(reader.nextString())
  }

  override fun toJson(writer: JsonWriter, value: Period?) {
    writer.value(value?.toString())
  }
}
