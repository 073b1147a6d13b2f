package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import javax.annotation.processing.Generated

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])
public class KotshiOptionsPlacementsJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<OptionsPlacements>("KotshiJsonAdapter(OptionsPlacements)") {
  private val consumerOptionsListAdapter: JsonAdapter<List<ConsumerOptions>>

  private val placementListAdapter: JsonAdapter<List<Placement>>

  private val options: JsonReader.Options = JsonReader.Options.of("options", "placements")

  init {
    consumerOptionsListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        ConsumerOptions::class.java))
    placementListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        Placement::class.java))
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: OptionsPlacements?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("options")
    consumerOptionsListAdapter.toJson(writer, value.options)
    writer.name("placements")
    placementListAdapter.toJson(writer, value.placements)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): OptionsPlacements? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    
    reader.beginObject()
    var options_: List<ConsumerOptions>? = null
    var placements_: List<Placement>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> options_ = consumerOptionsListAdapter.fromJson(reader)
        1 -> placements_ = placementListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    var error: StringBuilder? = null
    if (options_ == null) {
      error = error.appendNullableError("options")
    }
    if (placements_ == null) {
      error = error.appendNullableError("placements")
    }
    if (error != null) {
      throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
    }
    return OptionsPlacements(options_!!, placements_!!)
  }
}
