package se.sj.android.api.objects

import com.melsanor.apputils.botshin.NamedJsonAdapter
import com.melsanor.apputils.botshin.appendNullableError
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
@Generated(value = ["com.melsanor.apputils.botshin.kapt.BotshinProcessor"], comments = "https://github.com/ansman/botshin")
class BotshinSJAPIInformationRulesJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIInformationRules>("BotshinJsonAdapter(SJAPIInformationRules)") {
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
