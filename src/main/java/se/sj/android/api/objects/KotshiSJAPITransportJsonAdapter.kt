package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiSJAPITransportJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<SJAPITransport>("KotshiJsonAdapter(SJAPITransport)") {
  private val sJAPICarriageImmutableListAdapter: JsonAdapter<ImmutableList<SJAPICarriage>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, SJAPICarriage::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("carriages", "transportToken")

  override fun toJson(writer: JsonWriter, value: SJAPITransport?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("carriages")
    sJAPICarriageImmutableListAdapter.toJson(writer, value.carriages)
    writer.name("transportToken")
    writer.value(value.transportToken)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPITransport? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SJAPITransport?>()
    var carriages: ImmutableList<SJAPICarriage>? = null
    var transportToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> carriages = sJAPICarriageImmutableListAdapter.fromJson(reader)
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          transportToken = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    if (carriages === null) {
      errorBuilder = errorBuilder.appendNullableError("carriages")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJAPITransport(carriages = carriages!!, transportToken = transportToken)
  }
}
