package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiSJAPIErrorResponseJsonAdapter(
    moshi: Moshi,
) : NamedJsonAdapter<SJAPIErrorResponse>("KotshiJsonAdapter(SJAPIErrorResponse)") {
  private val apiErrorImmutableListAdapter: JsonAdapter<ImmutableList<ApiError>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      ApiError::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  override public fun toJson(writer: JsonWriter, value: SJAPIErrorResponse?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("errors")
    apiErrorImmutableListAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  override public fun fromJson(reader: JsonReader): SJAPIErrorResponse? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var errors2: ImmutableList<ApiError>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errors2 = apiErrorImmutableListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SJAPIErrorResponse(errors2,)
  }
}
