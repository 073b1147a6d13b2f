package se.sj.android.features.help.api.objects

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

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class BotshinAPIQuestionsJsonAdapter(
    moshi: Moshi,
) : NamedJsonAdapter<APIQuestions>("KotshiJsonAdapter(APIQuestions)") {
    private val aPIQuestionImmutableListAdapter: JsonAdapter<ImmutableList<APIQuestion>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, APIQuestion::class.java))

    private val options: JsonReader.Options = JsonReader.Options.of("TotalMatches", "Matches")

    override fun toJson(writer: JsonWriter, value: APIQuestions?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("TotalMatches")
        writer.value(value.totalMatches)
        writer.name("Matches")
        aPIQuestionImmutableListAdapter.toJson(writer, value.matches)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): APIQuestions? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<APIQuestions>()
        var _totalMatches = 0
        var _isSet_totalMatches = false
        var _matches: ImmutableList<APIQuestion>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
                        _totalMatches = reader.nextInt()
                        _isSet_totalMatches = true
                    }
                }
                1 -> _matches = aPIQuestionImmutableListAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var _exception: StringBuilder? = null
        if (!_isSet_totalMatches) {
            _exception = _exception.appendNullableError("totalMatches", "TotalMatches")
        }
        if (_matches == null) {
            _exception = _exception.appendNullableError("matches", "Matches")
        }
        if (_exception != null) {
            throw JsonDataException("$_exception (at path ${reader.path})")
        }

        return APIQuestions(
                totalMatches = _totalMatches,
                matches = _matches!!
        )
    }
}
