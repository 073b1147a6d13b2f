package se.sj.android.api.objects

import android.os.Parcelable
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class `KotshiSJAPIOrderOptionJsonAdapter`(moshi: Moshi) :
    NamedJsonAdapter<SJAPIOrderOption>("KotshiJsonAdapter(SJAPIOrderOption)") {
  private val sJAPIOrderOptionValueImmutableListAdapter:
      JsonAdapter<ImmutableList<SJAPIOrderOption.Value>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      SJAPIOrderOption.Value::class.java))

  private val serviceGroupElementKeyAdapter: JsonAdapter<ServiceGroupElementKey> =
      moshi.adapter(ServiceGroupElementKey::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("values", "consumerId",
      "serviceGroupKey")

  override fun toJson(writer: JsonWriter, value: SJAPIOrderOption?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("values")
    sJAPIOrderOptionValueImmutableListAdapter.toJson(writer, value.values)
    writer.name("consumerId")
    writer.value(value.consumerId)
    writer.name("serviceGroupKey")
    serviceGroupElementKeyAdapter.toJson(writer, value.serviceGroupKey)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIOrderOption? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var values: ImmutableList<SJAPIOrderOption.Value>? = null
    var consumerId: String? = null
    var serviceGroupKey: ServiceGroupElementKey? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
      0 -> {
        values = sJAPIOrderOptionValueImmutableListAdapter.fromJson(reader)
      }
      1 -> {
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
          continue
        }
        consumerId = reader.nextString()
      }
      2 -> {
        serviceGroupKey = serviceGroupElementKeyAdapter.fromJson(reader)
      }
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      else -> {
      }
      }
    }

    reader.endObject()
    var _error: StringBuilder? = null
    if (values == null) {
      _error = _error.appendNullableError("values")
    }
    if (consumerId == null) {
      _error = _error.appendNullableError("consumerId")
    }
    if (serviceGroupKey == null) {
      _error = _error.appendNullableError("serviceGroupKey")
    }
    if (_error != null) {
      throw JsonDataException(_error.append(" (at path ").append(reader.path).append(')').toString())
    }
    val `creator`: Parcelable.Creator<SJAPIOrderOption> = SJAPIOrderOption.CREATOR
    return SJAPIOrderOption(values!!, consumerId!!, serviceGroupKey!!)
  }
}
