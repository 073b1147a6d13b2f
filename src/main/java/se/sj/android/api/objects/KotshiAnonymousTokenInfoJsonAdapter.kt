/*
 * Converts AnonymousTokenInfo to and from a JSON object with the keys sessionTypes, signatureEmail
 * and signature. toJson writes all three keys in that fixed order and hands the list to a
 * Moshi-supplied adapter. fromJson reads the keys in any order and skips unknown ones. It requires
 * sessionTypes and treats the two strings as optional. Each optional string has a "set" flag, so
 * an explicit JSON null overrides the constructor default while an absent key keeps it.
 */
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

internal class KotshiAnonymousTokenInfoJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<AnonymousTokenInfo>(
  toString = "KotshiJsonAdapter(AnonymousTokenInfo)"
) {
  /**
   * Looked up once when this adapter is built, so the given Moshi must already be able to handle
   * ImmutableList of TokenSessionType; Moshi.adapter throws otherwise.
   */
  private val tokenSessionTypeImmutableListAdapter: JsonAdapter<ImmutableList<TokenSessionType>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, TokenSessionType::class.java))

  /**
   * selectName returns the position of the matched name in this list, so this order must match the
   * 0, 1 and 2 branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sessionTypes", "signatureEmail", "signature")

  override fun toJson(writer: JsonWriter, value: AnonymousTokenInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("sessionTypes")
    tokenSessionTypeImmutableListAdapter.toJson(writer, value.sessionTypes)
    writer.name("signatureEmail")
    writer.value(value.signatureEmail)
    writer.name("signature")
    writer.value(value.signature)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AnonymousTokenInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    var error: StringBuilder? = null
    var sessionTypes: ImmutableList<TokenSessionType>? = null
    var signatureEmail: String? = null
    // Tells "key present with null" apart from "key absent", which the nullable value alone cannot
    // do.
    var signatureEmailSet = false
    var signature: String? = null
    var signatureSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          sessionTypes = tokenSessionTypeImmutableListAdapter.fromJson(reader)
        }

        1 -> { // Optional
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            signatureEmail = reader.nextString()
          }
          signatureEmailSet = true
        }

        2 -> { // Optional
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            signature = reader.nextString()
          }
          signatureSet = true
        }
      }
    }
    reader.endObject()

    // Reached when the key was missing or the list adapter returned null; both cases end in a
    // JsonDataException carrying the reader path.
    if (sessionTypes == null) {
      error = error.appendNullableError("sessionTypes")
    }

    if (error != null) {
      throw JsonDataException("$error (at path ${reader.path})")
    }
    // Fields that were absent keep the constructor's defaults.
    val result = AnonymousTokenInfo(sessionTypes!!)
    // Example: {"sessionTypes":[],"signature":null} gives signature = null whatever the default
    // is, while signatureEmail keeps result.signatureEmail.
    return result.copy(
      signatureEmail = if (signatureEmailSet) signatureEmail else result.signatureEmail,
      signature = if (signatureSet) signature else result.signature,
    )
  }
}
