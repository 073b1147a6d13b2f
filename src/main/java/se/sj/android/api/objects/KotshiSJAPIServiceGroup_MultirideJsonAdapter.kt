package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiSJAPIServiceGroup_MultirideJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJAPIServiceGroup.Multiride>("KotshiJsonAdapter(SJAPIServiceGroup.Multiride)") {
  private val sJAPIServiceGroupMultirideDetailAdapter: JsonAdapter<SJAPIServiceGroup.Multiride.Detail>

  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "detailType", "paymentStatus", "detail")

  init {
    this.sJAPIServiceGroupMultirideDetailAdapter = moshi.adapter(SJAPIServiceGroup.Multiride.Detail::class.java)
  }

  public override fun toJson(writer: JsonWriter, value: SJAPIServiceGroup.Multiride?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.name("type")
    writer.value(value.type)
    writer.name("detailType")
    writer.value(value.detailType)
    writer.name("paymentStatus")
    writer.value(value.paymentStatus)
    writer.name("detail")
    sJAPIServiceGroupMultirideDetailAdapter.toJson(writer, value.detail)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SJAPIServiceGroup.Multiride? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var id: String? = null
    var type: String? = null
    var detailType: String? = null
    var paymentStatus: String? = null
    var detail: SJAPIServiceGroup.Multiride.Detail? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            id = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            detailType = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            paymentStatus = reader.nextString()
          }
        }
        4 -> detail = sJAPIServiceGroupMultirideDetailAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var builder: StringBuilder? = null
    if (id == null) {
      builder = null.appendNullableError("id")
    }
    if (type == null) {
      builder = builder.appendNullableError("type")
    }
    if (detailType == null) {
      builder = builder.appendNullableError("detailType")
    }
    if (paymentStatus == null) {
      builder = builder.appendNullableError("paymentStatus")
    }
    if (detail == null) {
      builder = builder.appendNullableError("detail")
    }
    if (builder != null) {
      throw JsonDataException(builder.append(" (at path ").append(reader.path).append(")").toString())
    }
    return SJAPIServiceGroup.Multiride(
      id!!, type!!, detailType!!,
          paymentStatus!!, detail!!
    )
  }
}
