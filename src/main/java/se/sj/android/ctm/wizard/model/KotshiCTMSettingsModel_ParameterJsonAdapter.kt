package se.sj.android.ctm.wizard.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated
import se.sj.android.ctm.commute.data.CTMData
import se.sj.android.models.SimpleKeyValue

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])class KotshiCTMSettingsModel_ParameterJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<CTMSettingsModel.Parameter>("KotshiJsonAdapter(CTMSettingsModel.Parameter)") {
  private val cTMDataAdapter: JsonAdapter<CTMData> = moshi.adapter(CTMData::class.java)

  private val simpleKeyValueAdapter: JsonAdapter<SimpleKeyValue> =
      moshi.adapter(SimpleKeyValue::class.java)

  private val stringSetAdapter: JsonAdapter<Set<String>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("settings", "consumerCategory",
		  "validStations")

  override fun toJson(writer: JsonWriter, value: CTMSettingsModel.Parameter?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("settings")
    cTMDataAdapter.toJson(writer, value.settings)
    writer.name("consumerCategory")
    simpleKeyValueAdapter.toJson(writer, value.consumerCategory)
    writer.name("validStations")
    stringSetAdapter.toJson(writer, value.validStations)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CTMSettingsModel.Parameter? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CTMSettingsModel.Parameter>()
    }
    var hasConsumerCategory: Boolean = false
    var consumerCategory: SimpleKeyValue? = null
    var hasValidStations: Boolean = false
    var validStations: Set<String>? = null
    var settings: CTMData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // settings
          settings = cTMDataAdapter.fromJson(reader)
        }
        1 -> {
          // consumerCategory
          consumerCategory = simpleKeyValueAdapter.fromJson(reader)
          hasConsumerCategory = true
        }
        2 -> {
          // validStations
          validStations = stringSetAdapter.fromJson(reader)
          hasValidStations = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = CTMSettingsModel.Parameter(
      settings = settings
    )
    return result.copy(
      consumerCategory = if (hasConsumerCategory) consumerCategory else result.consumerCategory,
      validStations = if (hasValidStations) validStations else result.validStations
    )
  }
}
