package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiDisturbanceJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Disturbance>("KotshiJsonAdapter(Disturbance)") {

  private val disturbedJourneyAdapter: JsonAdapter<DisturbedJourney?>

  private val options: JsonReader.Options

  init {
    disturbedJourneyAdapter = moshi.adapter(DisturbedJourney::class.java)
    options = JsonReader.Options.of("type",
            "disturbedJourney")
  }

  override fun toJson(writer: JsonWriter, `value`: Disturbance?) {
    if (`value` == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(`value`.type)
    writer.name("disturbedJourney")
    disturbedJourneyAdapter.toJson(writer, `value`.disturbedJourney)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Disturbance? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Disturbance>()
    }
    reader.beginObject()
    var disturbedJourney: DisturbedJourney? = null

    var type: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          type = reader.nextString()
        }
        1 -> disturbedJourney = disturbedJourneyAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var __missingProperty: StringBuilder? = null
    if (disturbedJourney == null) {
      __missingProperty = null.appendNullableError("disturbedJourney")
    }
    if (__missingProperty != null) {
      throw JsonDataException("${__missingProperty.toString()} (at path ${reader.path})")
    }
    val result = Disturbance(
      disturbedJourney = disturbedJourney!!
    )
    // An absent type keeps the constructor default
    return result.copy(
      type = if (type != null) type else result.type
    )
  }
}
