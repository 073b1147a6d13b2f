package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

/**
 * @see SJAPIInformationRules
 */
@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSJAPIInformationRulesJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIInformationRules>("KotshiJsonAdapter(SJAPIInformationRules)") {
  private val options = JsonReader.Options.of("informationRuleModel")
  private val sJAPIInformationRuleImmutableListAdapter = moshi.adapter<ImmutableList<SJAPIInformationRule>>(Types.newParameterizedType(ImmutableList::class.java, SJAPIInformationRule::class.java))

  override fun fromJson(reader: JsonReader): SJAPIInformationRules? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var _informationRuleModel: ImmutableList<SJAPIInformationRule>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _informationRuleModel = sJAPIInformationRuleImmutableListAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _errors_: StringBuilder? = null
    if (_informationRuleModel == null) {
      _errors_ = _errors_.appendNullableError("informationRuleModel")
    }
    if (_errors_ != null) {
      throw JsonDataException("$_errors_ (at path ${reader.path})")
    }
    return SJAPIInformationRules(informationRuleModel = _informationRuleModel!!)
  }

  override fun toJson(writer: JsonWriter, value: SJAPIInformationRules?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("informationRuleModel")
    sJAPIInformationRuleImmutableListAdapter.toJson(writer, value.informationRuleModel)
    writer.endObject()
  }
}
