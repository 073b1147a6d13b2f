package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiRetrievedPublicKeyJsonAdapter() :
    NamedJsonAdapter<RetrievedPublicKey>("KotshiJsonAdapter(RetrievedPublicKey)") {
    private val options: JsonReader.Options = JsonReader.Options.of("kty", "kid", "crv", "x", "y",
            "mod", "exp")

    public override fun toJson(writer: JsonWriter, `value`: RetrievedPublicKey?) {
        if (`value` == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("kty")
        writer.value(`value`.algorithm)
        writer.name("kid")
        writer.value(`value`.keyId)
        writer.name("crv")
        writer.value(`value`.ellipticCurveType)
        writer.name("x")
        writer.value(`value`.ellipticCurveX)
        writer.name("y")
        writer.value(`value`.ellipticCurveY)
        writer.name("mod")
        writer.value(`value`.rsaMod)
        writer.name("exp")
        writer.value(`value`.rsaExp)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): RetrievedPublicKey? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull<RetrievedPublicKey>()
        var algorithm: String? = null
        var keyId: String? = null
        var ellipticCurveType: String? = null
        var ellipticCurveX: String? = null
        var ellipticCurveY: String? = null
        var rsaMod: String? = null
        var rsaExp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    algorithm = reader.nextString()
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    keyId = reader.nextString()
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    ellipticCurveType = reader.nextString()
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    ellipticCurveX = reader.nextString()
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    ellipticCurveY = reader.nextString()
                }
                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    rsaMod = reader.nextString()
                }
                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    rsaExp = reader.nextString()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var __error: StringBuilder? = null
        if (algorithm == null) {
            __error = __error.appendNullableError("algorithm", "kty")
        }
        if (keyId == null) {
            __error = __error.appendNullableError("keyId", "kid")
        }
        if (__error != null) __error.append(" (at path ").append(reader.path).append(')')
        if (__error != null) throw JsonDataException(__error.toString())
        return RetrievedPublicKey(algorithm = algorithm!!, keyId = keyId!!, ellipticCurveType =
                ellipticCurveType, ellipticCurveX = ellipticCurveX, ellipticCurveY =
                ellipticCurveY, rsaMod = rsaMod, rsaExp = rsaExp)
    }
}
