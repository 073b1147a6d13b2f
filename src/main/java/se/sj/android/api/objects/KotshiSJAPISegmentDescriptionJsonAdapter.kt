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
    comments = "https://github.com/ansman/kotshi",
)
class KotshiSJAPISegmentDescriptionJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<SJAPISegmentDescription>("KotshiJsonAdapter(SJAPISegmentDescription)") {
  private val sJAPIRuleTypeImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIRuleType>> =
      moshi.adapter<ImmutableList<SJAPIRuleType>>(Types.newParameterizedType(ImmutableList::class.java,
      SJAPIRuleType::class.javaObjectType)) as JsonAdapter<ImmutableList<SJAPIRuleType>>

  private val options: JsonReader.Options = JsonReader.Options.of(
      "ruleTypes"
      )

  override fun toJson(writer: JsonWriter, `value`: SJAPISegmentDescription?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("ruleTypes")
      sJAPIRuleTypeImmutableListAdapter.toJson(writer, value.ruleTypes)
      writer.endObject()
    }
  }

  override fun fromJson(reader: JsonReader): SJAPISegmentDescription? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPISegmentDescription>()
    }
    var ruleTypes: ImmutableList<SJAPIRuleType>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            ruleTypes = sJAPIRuleTypeImmutableListAdapter.fromJson(reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errors: StringBuilder? = null
    if (ruleTypes == null) {
      errors = errors.appendNullableError("ruleTypes")
    }
    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(")").toString())
    }
    return SJAPISegmentDescription(
        ruleTypes = ruleTypes!!
        )
  }
}
