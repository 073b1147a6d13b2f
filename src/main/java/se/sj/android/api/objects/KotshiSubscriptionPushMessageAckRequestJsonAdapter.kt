/*
 * Converts SubscriptionPushMessageAckRequest to and from a JSON object that holds a single
 * subscriptionIds array. The list itself is handled by a Moshi adapter for ImmutableList of
 * String, which the constructor resolves once. toJson writes the object wrapper and hands the list
 * to that adapter. fromJson scans the object's keys, keeps the list, and throws a
 * JsonDataException when the list is missing.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSubscriptionPushMessageAckRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SubscriptionPushMessageAckRequest>("KotshiJsonAdapter(SubscriptionPushMessageAckRequest)") {
  /**
   * Resolved in the constructor, so if Moshi cannot supply an adapter for ImmutableList of String,
   * creating this class fails before any parse happens.
   */
  private val subscriptionIdsAdapter: JsonAdapter<ImmutableList<String>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(), "subscriptionIds")

    private val options: JsonReader.Options = JsonReader.Options.of("subscriptionIds")
    override fun toJson(writer: JsonWriter, value: SubscriptionPushMessageAckRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("subscriptionIds")
    subscriptionIdsAdapter.toJson(writer, value.subscriptionIds)
writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SubscriptionPushMessageAckRequest? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var error: StringBuilder? = null
        var subscriptionIds: ImmutableList<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching key in options, or -1 without consuming
            // an unknown key, which is why the -1 branch calls skipName before skipValue; if the
            // key repeats, the later list overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    subscriptionIds = subscriptionIdsAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached when the key is absent or the nested adapter yields null; for example, an empty
        // object {} throws with a message that names subscriptionIds and the reader path.
        if (subscriptionIds == null) {
            error = error.appendNullableError("subscriptionIds")
        }

        if (error != null) {
            error.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(error.toString())
        }

        return SubscriptionPushMessageAckRequest(
            subscriptionIds = subscriptionIds!!
        )
    }
}
