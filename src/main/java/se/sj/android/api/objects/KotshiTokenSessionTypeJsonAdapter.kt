package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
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
class KotshiTokenSessionTypeJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TokenSessionType>("KotshiJsonAdapter(TokenSessionType)") {
    private val apiTokenAdapter: JsonAdapter<ApiToken> =
    moshi.adapter(ApiToken::class.java)

    private val options: JsonReader.Options =
    JsonReader.Options.of("session", "service", "persistent", "secure", "userType")

    override fun toJson(jsonwriter: JsonWriter, tokensessiontype: TokenSessionType?) {
        if(tokensessiontype == null) {
            jsonwriter.nullValue()
            return
        }
        jsonwriter.beginObject()
        jsonwriter.name("session")
        this.apiTokenAdapter.toJson(jsonwriter, tokensessiontype.session)
        jsonwriter.name("service")
        this.apiTokenAdapter.toJson(jsonwriter, tokensessiontype.service)
        jsonwriter.name("persistent")
        jsonwriter.value(tokensessiontype.persistent)
        jsonwriter.name("secure")
        jsonwriter.value(tokensessiontype.secure)
        jsonwriter.name("userType")
        jsonwriter.value(tokensessiontype.userType)
        jsonwriter.endObject()
    }

    override fun fromJson(jsonreader: JsonReader): TokenSessionType? {
        if(jsonreader.peek() == JsonReader.Token.NULL) {
            return jsonreader.nextNull()
        }

        jsonreader.beginObject()
        var session: ApiToken? = null
        var service: ApiToken? = null
        var persistent: Boolean = false
        var persistent_set: Boolean = false
        var secure: Boolean? = null
        var userType: String? = null
        while(jsonreader.hasNext()) {
            when (jsonreader.selectName(this.options)) {
                0 -> session = this.apiTokenAdapter.fromJson(jsonreader)
                1 -> service = this.apiTokenAdapter.fromJson(jsonreader)
                2 -> if (jsonreader.peek() == JsonReader.Token.NULL) {
                    jsonreader.skipValue()
                } else {
                    persistent = jsonreader.nextBoolean()
                    persistent_set = true
                }

                3 -> if (jsonreader.peek() == JsonReader.Token.NULL) {
                    jsonreader.skipValue()
                } else {
                    secure = jsonreader.nextBoolean()
                }

                4 -> if (jsonreader.peek() == JsonReader.Token.NULL) {
                    jsonreader.skipValue()
                } else {
                    userType = jsonreader.nextString()
                }

                -1 -> {
                    jsonreader.skipName()
                    jsonreader.skipValue()
                }
            }
        }

        jsonreader.endObject()
        var builder: StringBuilder? = null
        if(session == null) {
            builder = null.appendNullableError("session")
        }
        if(service == null) {
            builder = builder.appendNullableError("service")
        }
        if(!persistent_set) {
            builder = builder.appendNullableError("persistent")
        }
        if(builder != null) {
            throw JsonDataException(builder.append(" (at path ").append(jsonreader.path).append(')').toString())
        }
        return TokenSessionType(session!!, service!!, persistent, secure, userType)
    }
}
