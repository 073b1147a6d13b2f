package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.annotation.processing.Generated

@Generated(
  value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
  comments = "https://github.com/ansman/kotshi"
)
class KotshiSJAPIConsumerCategoryOperation_RestrictionsJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SJAPIConsumerCategoryOperation.Restrictions>("KotshiJsonAdapter(SJAPIConsumerCategoryOperation.Restrictions)") {
  private val intRangeAdapter: JsonAdapter<IntRange> = moshi.adapter(IntRange::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("ageSpan")

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SJAPIConsumerCategoryOperation.Restrictions?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("ageSpan")
    intRangeAdapter.toJson(writer, value.ageSpan)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SJAPIConsumerCategoryOperation.Restrictions? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var ageSpan: IntRange? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ageSpan = intRangeAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SJAPIConsumerCategoryOperation.Restrictions(ageSpan)
  }
}
