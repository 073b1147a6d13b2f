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

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSJAPIMultiridePropertiesJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIMultirideProperties>("KotshiJsonAdapter(SJAPIMultirideProperties)") {
  private val multiridePropertiesImmutableListAdapter: JsonAdapter<ImmutableList<MultirideProperties>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      MultirideProperties::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of(
      "multiRideProperties")

  override fun toJson(writer: JsonWriter, value: SJAPIMultirideProperties?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("multiRideProperties")
    multiridePropertiesImmutableListAdapter.toJson(writer, value.multiRideProperties)

    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIMultirideProperties? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPIMultirideProperties>()
    }
    var multiRidePropertiesValue: ImmutableList<MultirideProperties>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> multiRidePropertiesValue = multiridePropertiesImmutableListAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    if (multiRidePropertiesValue == null) {
      errorBuilder = errorBuilder.appendNullableError("multiRideProperties")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJAPIMultirideProperties(
        multiRideProperties = multiRidePropertiesValue!!)
  }
}
