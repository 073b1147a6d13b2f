package se.sj.android.api.objects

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
class KotshiLoggedInTokenInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<LoggedInTokenInfo>("KotshiJsonAdapter(LoggedInTokenInfo)") {
    private val tokenSessionTypeImmutableListAdapter: JsonAdapter<ImmutableList<TokenSessionType>> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, TokenSessionType::class.javaObjectType))

    private val customerLoggedInTokenInfoAdapter: JsonAdapter<LoggedInTokenInfo.Customer> = moshi.adapter(LoggedInTokenInfo.Customer::class.java)

    private val sJAPILoyaltyCardNumberImmutableListAdapter: JsonAdapter<ImmutableList<SJAPILoyaltyCardNumber>> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, SJAPILoyaltyCardNumber::class.javaObjectType))

    private val stringImmutableListAdapter: JsonAdapter<ImmutableList<String>> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.javaObjectType))

    private val options: JsonReader.Options = JsonReader.Options.of("sessionTypes", "username", "customer", "loyaltyCards", "roles", "secure", "jwtRefresh")

    override fun toJson(writer: JsonWriter, value: LoggedInTokenInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("sessionTypes")
        tokenSessionTypeImmutableListAdapter.toJson(writer, value.sessionTypes)
        writer.name("username")
        writer.value(value.username)
        writer.name("customer")
        customerLoggedInTokenInfoAdapter.toJson(writer, value.customer)
        writer.name("loyaltyCards")
        sJAPILoyaltyCardNumberImmutableListAdapter.toJson(writer, value.loyaltyCards)
        writer.name("roles")
        stringImmutableListAdapter.toJson(writer, value.roles)
        writer.name("secure")
        writer.value(value.secure)
        writer.name("jwtRefresh")
        writer.value(value.jwtRefresh)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LoggedInTokenInfo? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var sessionTypes: ImmutableList<TokenSessionType>? = null
        var username: String? = null
        var customer: LoggedInTokenInfo.Customer? = null
        var loyaltyCards: ImmutableList<SJAPILoyaltyCardNumber>? = null
        var roles: ImmutableList<String>? = null
        var rolesSet = false
        var secure: Boolean? = null
        var jwtRefresh: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sessionTypes = tokenSessionTypeImmutableListAdapter.fromJson(reader)
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        username = reader.nextString()
                    }
                }
                2 -> customer = customerLoggedInTokenInfoAdapter.fromJson(reader)
                3 -> loyaltyCards = sJAPILoyaltyCardNumberImmutableListAdapter.fromJson(reader)
                4 -> {
                    roles = stringImmutableListAdapter.fromJson(reader)
                    rolesSet = true
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        secure = reader.nextBoolean()
                    }
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        jwtRefresh = reader.nextLong()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (sessionTypes == null) {
            errorBuilder = errorBuilder.appendNullableError("sessionTypes")
        }
        if (customer == null) {
            errorBuilder = errorBuilder.appendNullableError("customer")
        }
        if (loyaltyCards == null) {
            errorBuilder = errorBuilder.appendNullableError("loyaltyCards")
        }
        if (secure == null) {
            errorBuilder = errorBuilder.appendNullableError("secure")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        val result = LoggedInTokenInfo(
            sessionTypes = sessionTypes!!,
            username = username,
            customer = customer!!,
            loyaltyCards = loyaltyCards!!,
            secure = secure!!,
            jwtRefresh = jwtRefresh
        )
        return result.copy(
            roles = if (rolesSet) roles else result.roles
        )
    }
}
