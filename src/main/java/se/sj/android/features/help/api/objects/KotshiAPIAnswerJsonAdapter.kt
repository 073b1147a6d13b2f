/*
 * Converts APIAnswer to and from JSON with Moshi, mapping each capitalised JSON key to one
 * property. Nested maps and lists go through child adapters fetched from Moshi once, when the
 * adapter is built, while scalar keys are read inline. fromJson collects every value and reports
 * all missing required keys in one JsonDataException. It then builds the object with the plain
 * constructor or, when an optional key was absent, with Kotlin's default-arguments constructor,
 * found by reflection and cached in defaultConstructor.
 */
package se.sj.android.features.help.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * The Moshi instance is used only while the field initialisers below run; it is not kept.
 */
@Suppress("unused")
class KotshiAPIAnswerJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<APIAnswer>("KotshiJsonAdapter(APIAnswer)") {
    /**
     * Type arguments use Long::class.javaObjectType because a generic parameter must be the boxed
     * java.lang.Long; the trailing name labels the field in Moshi's lookup errors.
     */
    private val translationsAdapter: JsonAdapter<ImmutableMap<String, Long>> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Long::class.javaObjectType
            ),
            emptySet(),
            "translations"
        )
    private val perspectivesAdapter: JsonAdapter<ImmutableMap<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "perspectives"
        )
    /**
     * Declared nullable because Related is optional: a missing or null value leaves related null
     * and raises no error.
     */
    private val relatedAdapter: JsonAdapter<ImmutableList<APIQuestion>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, APIQuestion::class.java),
            emptySet(),
            "related"
        )
    private val categoriesAdapter: JsonAdapter<ImmutableList<Long>> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                Long::class.javaObjectType
            ),
            emptySet(),
            "categories"
        )
    /**
     * selectName returns a key's position in this list, so the order here must match the numbered
     * branches in fromJson; reordering would assign values to the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Body",
        "ConnectionId",
        "HandoverExists",
        "EnableFeedback",
        "FirstPublishedDisplayName",
        "Translations",
        "Perspectives",
        "Related",
        "Categories",
        "Created",
        "FirstPublishedDate",
        "Id",
        "Modified",
        "Read",
        "RelativeUrl",
        "Title",
        "Type"
    )

    @Volatile
    private var defaultConstructor: Constructor<APIAnswer>? = null

    /**
     * Writes keys in the same order as options; a null APIAnswer becomes a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: APIAnswer?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Nullable strings such as firstPublishedDisplayName and read go through value(), where
        // Moshi writes null or drops the pair depending on the writer's serializeNulls; the four
        // nested values go to their child adapters with the writer positioned after the name.
        writer
            .beginObject()
            .name("Body")
            .value(value.body)
            .name("ConnectionId")
            .value(value.connectionId)
            .name("HandoverExists")
            .value(value.handoverExists)
            .name("EnableFeedback")
            .value(value.enableFeedback)
            .name("FirstPublishedDisplayName")
            .value(value.firstPublishedDisplayName)
            .name("Translations")
            .also { translationsAdapter.toJson(it, value.translations) }
            .name("Perspectives")
            .also { perspectivesAdapter.toJson(it, value.perspectives) }
            .name("Related")
            .also { relatedAdapter.toJson(it, value.related) }
            .name("Categories")
            .also { categoriesAdapter.toJson(it, value.categories) }
            .name("Created")
            .value(value.created)
            .name("FirstPublishedDate")
            .value(value.firstPublishedDate)
            .name("Id")
            .value(value.id)
            .name("Modified")
            .value(value.modified)
            .name("Read")
            .value(value.read)
            .name("RelativeUrl")
            .value(value.relativeUrl)
            .name("Title")
            .value(value.title)
            .name("Type")
            .value(value.type)
            .endObject()
    }

    /**
     * A JSON null yields a null answer; otherwise the object's keys may arrive in any order.
     */
    override fun fromJson(reader: JsonReader): APIAnswer? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<APIAnswer>()
        }
        // mask starts with every bit set; bit i stands for constructor parameter i and is cleared
        // when that key is seen, so a bit still set asks the defaults constructor to use the
        // declared default.
        var mask = -1
        reader.beginObject()

        var body: String? = null
        var connectionId: String? = null
        // Primitives cannot signal absence with null, so handoverExists, enableFeedback and id are
        // paired with the _set flags below.
        var handoverExists: Boolean = false
        var enableFeedback: Boolean = false
        var firstPublishedDisplayName: String? = null
        var translations: ImmutableMap<String, Long>? = null
        var perspectives: ImmutableMap<String, String>? = null
        var related: ImmutableList<APIQuestion>? = null
        var categories: ImmutableList<Long>? = null
        var created: String? = null
        var firstPublishedDate: String? = null
        var id: Long = 0
        var modified: String? = null
        var read: String? = null
        var relativeUrl: String? = null
        var title: String? = null
        var type: String? = null
        var handoverExists_set = false
        var enableFeedback_set = false
        var id_set = false
        while (reader.hasNext()) {
            // For each scalar key a JSON null is skipped, leaving the variable unset, so it counts
            // as missing; a repeated key overwrites the earlier value unless the later one is
            // null.
            when (reader.selectName(options)) {
                0 ->
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else body =
                        reader.nextString()
                1 ->
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else connectionId =
                        reader.nextString()
                2 ->
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
                        handoverExists = reader.nextBoolean()
                        handoverExists_set = true
                    }
                3 ->
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
                        enableFeedback = reader.nextBoolean()
                        enableFeedback_set = true
                    }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else firstPublishedDisplayName =
                        reader.nextString()
                    // Clears bit 4 (0xffffffef removes 0x10) whether the value was a string or
                    // null, so an explicit null is passed on as null rather than replaced by the
                    // default.
                    mask = mask and 0xffffffef.toInt()
                }
                // The child adapters read the value, a null included, themselves; whatever they
                // return replaces any earlier value.
                5 -> translations = translationsAdapter.fromJson(reader)
                6 -> perspectives = perspectivesAdapter.fromJson(reader)
                7 -> related = relatedAdapter.fromJson(reader)
                8 -> categories = categoriesAdapter.fromJson(reader)
                9 ->
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else created =
                        reader.nextString()
                10 ->
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else firstPublishedDate =
                        reader.nextString()
                11 ->
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
                        id = reader.nextLong()
                        id_set = true
                    }
                12 ->
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else modified =
                        reader.nextString()
                13 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else read =
                        reader.nextString()
                    // Clears bit 13 (0x2000) for read, in the same way as index 4.
                    mask = mask and 0xffffdfff.toInt()
                }
                14 ->
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else relativeUrl =
                        reader.nextString()
                15 ->
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else title =
                        reader.nextString()
                16 ->
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else type =
                        reader.nextString()
                -1 -> {
                    // -1 means the name is not in options; both name and value must be consumed so
                    // the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Every missing required key is appended before anything is thrown, so one message lists
        // all of them; related, read and firstPublishedDisplayName may be absent.
        var error: StringBuilder? = null
        if (body == null) {
            error = error.appendNullableError("body", "Body")
        }
        if (connectionId == null) {
            error = error.appendNullableError("connectionId", "ConnectionId")
        }
        // A Boolean sent as JSON null never sets its flag and so fails here like a missing key.
        if (!handoverExists_set) {
            error = error.appendNullableError("handoverExists", "HandoverExists")
        }
        if (!enableFeedback_set) {
            error = error.appendNullableError("enableFeedback", "EnableFeedback")
        }
        if (translations == null) {
            error = error.appendNullableError("translations", "Translations")
        }
        if (perspectives == null) {
            error = error.appendNullableError("perspectives", "Perspectives")
        }
        if (categories == null) {
            error = error.appendNullableError("categories", "Categories")
        }
        if (created == null) {
            error = error.appendNullableError("created", "Created")
        }
        if (firstPublishedDate == null) {
            error = error.appendNullableError("firstPublishedDate", "FirstPublishedDate")
        }
        if (!id_set) {
            error = error.appendNullableError("id", "Id")
        }
        if (modified == null) {
            error = error.appendNullableError("modified", "Modified")
        }
        if (relativeUrl == null) {
            error = error.appendNullableError("relativeUrl", "RelativeUrl")
        }
        if (title == null) {
            error = error.appendNullableError("title", "Title")
        }
        if (type == null) {
            error = error.appendNullableError("type", "Type")
        }
        if (error != null) {
            // reader.path is read after endObject, so it points at the answer object as a whole.
            throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
        }

        // -8209 is -1 with bits 4 and 13 cleared (-1 - 16 - 8192), meaning both optional keys were
        // present, so the plain constructor is called; the !! casts hold because the checks above
        // would have thrown.
        val result = if (mask == -8209) APIAnswer(
            body!!,
            connectionId!!,
            handoverExists,
            enableFeedback,
            firstPublishedDisplayName,
            translations!!,
            perspectives!!,
            related,
            categories!!,
            created!!,
            firstPublishedDate!!,
            id,
            modified!!,
            read,
            relativeUrl!!,
            title!!,
            type!!
        ) else {
            // Reads the volatile field once into a local so the null check and the use see the
            // same value.
            var localConstructor: Constructor<APIAnswer>? = this.defaultConstructor
            if (localConstructor == null) {
                // The parameter list is the seventeen properties in order, then the Int mask and
                // DefaultConstructorMarker; primitives use TYPE to match the unboxed signature.
                localConstructor = APIAnswer::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    String::class.java,
                    ImmutableMap::class.java,
                    ImmutableMap::class.java,
                    ImmutableList::class.java,
                    ImmutableList::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Long.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Integer.TYPE,
                    DefaultConstructorMarker::class.java
                )
                this.defaultConstructor = localConstructor
            }

            // The marker is passed as null; for example with Read absent and
            // FirstPublishedDisplayName present, mask is -17, bit 13 stays set and read takes
            // APIAnswer's default instead of the null held here.
            localConstructor!!.newInstance(
                body, connectionId, handoverExists, enableFeedback, firstPublishedDisplayName,
                translations, perspectives, related, categories, created,
                firstPublishedDate, id, modified, read, relativeUrl,
                title, type, mask, null
            )
        }

        return result
    }
}
