/*
 * Extension helpers over Android SharedPreferences: a factory for private preferences, typed
 * getters with fixed defaults, one-shot writers, and read/write property delegates. Each writer
 * opens its own editor, makes a single change, then either commits synchronously or applies
 * asynchronously, depending on its commit flag. The delegates hold no cached value: every get
 * reads the preferences again, and every set applies a new edit. Overloads that take a
 * PreferenceMapper store a domain type T as a primitive, String or string set, converting on every
 * access.
 */
package com.melsanor.apputils.common.util

import android.content.Context
import android.content.SharedPreferences
import java.util.Collections
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Creates a [MigratableSharedPreferences] whose migrator does not need the read-only preferences.
 *
 * @param context the [Context] whose preferences are managed
 * @param preferenceName the name of the preferences to retrieve
 * @param currentVersion the expected version
 * @param versionKey the key to use for storing/reading the version
 * @param migrator the function that will be used to migrate the schema.
 * The first parameter is the [SharedPreferences.Editor] that can be used to edit the preferences.
 * The second parameter is the previously stored version.
 * The third parameter is the version being migrated to.
 */
@Deprecated(
    message = "Replace with MigratableSharedPreferences",
    replaceWith = ReplaceWith(
        imports = arrayOf("com.melsanor.apputils.common.util.MigratableSharedPreferences"),
        expression = "MigratableSharedPreferences(context, preferenceName, currentVersion, versionKey, migrator)",
    ),
    level = DeprecationLevel.ERROR
)
/**
 * The new migrator also gets the read-only preferences, and this wrapper drops them. The editor
 * is passed on as the first argument of the old migrator.
 */
public fun MigratablePreferences(
    context: Context,
    preferenceName: String,
    currentVersion: Int,
    versionKey: String = "version",
    migrator: (SharedPreferences.Editor, previousVersion: Int?, newVersion: Int) -> Unit
): MigratableSharedPreferences =
    MigratableSharedPreferences(
        context = context,
        preferenceName = preferenceName,
        currentVersion = currentVersion,
        versionKey = versionKey
    ) { editor, _, oldVersion, version ->
        migrator(editor, oldVersion, version)
    }

/**
 * The private [SharedPreferences] named [preferenceName].
 */
public fun Preferences(context: Context, preferenceName: String): SharedPreferences =
    context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)

/**
 * Runs a contains lookup for a fixed key and discards the result. Its only effect is whatever that
 * read triggers inside the preferences object, so callers can use it to touch the preferences
 * before later reads.
 */
public fun SharedPreferences.init(): Unit {
    contains("foo")
}

/**
 * A missing key and a stored 0L both return 0L here; use contains when the difference matters.
 */
public fun SharedPreferences.getLong(key: String): Long = getLong(key, 0L)

public fun SharedPreferences.putLong(
    key: String,
    value: Long,
    commit: Boolean = false
): Unit {
    // Inside the apply block the receiver is the Editor, so the bare apply() resolves to
    // Editor.apply(), the asynchronous write, and not to the Kotlin scope function. With commit
    // true, the write is synchronous and its Boolean result is dropped, so a failed write goes
    // unreported.
    edit()
        .apply { putLong(key, value) }
        .apply { if (commit) this.commit() else apply() }
}

/**
 * A missing key and a stored 0f both read as 0f.
 */
public fun SharedPreferences.getFloat(key: String): Float = getFloat(key, 0f)

public fun SharedPreferences.putFloat(
    key: String,
    value: Float,
    commit: Boolean = false
): Unit {
    // Same single-edit pattern as putLong: a fresh editor is used for one putFloat, then committed
    // or applied.
    edit()
        .apply { putFloat(key, value) }
        .apply { if (commit) this.commit() else apply() }
}

/**
 * A missing key and a stored 0 both read as 0.
 */
public fun SharedPreferences.getInt(key: String): Int = getInt(key, 0)

public fun SharedPreferences.putInt(
    key: String,
    value: Int,
    commit: Boolean = false
): Unit {
    // One editor per call, so calling putInt several times in a row makes several separate writes
    // rather than one batch.
    edit()
        .apply { putInt(key, value) }
        .apply { if (commit) this.commit() else apply() }
}

/**
 * Reads false both for a missing key and for a stored false.
 */
public fun SharedPreferences.getBoolean(key: String): Boolean = getBoolean(key, false)

public fun SharedPreferences.putBoolean(
    key: String,
    value: Boolean,
    commit: Boolean = false
): Unit {
    // With the default commit false the call returns before the value reaches disk, although reads
    // through this object already see it.
    edit()
        .apply { putBoolean(key, value) }
        .apply { if (commit) this.commit() else apply() }
}

/**
 * Returns null only when the key is absent, because null is the default passed through.
 */
public fun SharedPreferences.getString(key: String): String? = getString(key, null)

public fun SharedPreferences.putString(
    key: String,
    value: String?,
    commit: Boolean = false
): Unit {
    // A null value passed to putString is treated by Android as removing the key, so a later
    // getString returns null.
    edit()
        .apply { putString(key, value) }
        .apply { if (commit) this.commit() else apply() }
}

/**
 * The set comes straight from the preferences; the delegates below wrap it as unmodifiable, but
 * this getter does not.
 */
public fun SharedPreferences.getStringSet(key: String): Set<String>? = getStringSet(key, null)

public fun SharedPreferences.putStringSet(
    key: String,
    value: Set<String>?,
    commit: Boolean = false
): Unit {
    // As with putString, a null set makes the editor remove the key.
    edit()
        .apply { putStringSet(key, value) }
        .apply { if (commit) this.commit() else apply() }
}

public fun SharedPreferences.remove(
    key: String,
    commit: Boolean = false
): Unit {
    // Removing a key that is not present is harmless; the edit is still applied or committed.
    edit()
        .apply { remove(key) }
        .apply { if (commit) this.commit() else apply() }
}

/**
 * Erases every key in this preferences file, not only those written through these helpers.
 */
public fun SharedPreferences.clear(commit: Boolean = false): Unit {
    edit()
        .apply { clear() }
        .apply { if (commit) this.commit() else apply() }
}

/**
 * The delegate ignores thisRef and property, so any two properties built with the same key share
 * one stored value.
 */
@ExperimentalApi
public fun SharedPreferences.int(
    key: String,
    defaultValue: Int
): ReadWriteProperty<Any?, Int> =
    object : ReadWriteProperty<Any?, Int> {
        // Reads on every access with no cache, so changes made elsewhere show up at once.
        override fun getValue(thisRef: Any?, property: KProperty<*>): Int =
            getInt(key, defaultValue)

        override fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: Int
        ) {
            // Always uses apply(), so there is no commit option for delegated writes.
            edit().putInt(key, value).apply()
        }
    }

/**
 * Mapper-based Int delegate; reads and writes go through mapper.serialize and mapper.deserialize.
 */
@ExperimentalApi
public fun <T> SharedPreferences.int(
    key: String,
    defaultValue: T,
    mapper: PreferenceMapper<T, Int>
): ReadWriteProperty<Any?, T> =
    object : ReadWriteProperty<Any?, T> {
        // Serialized once when the delegate is created
        private val serializedDefaultValue: Int = mapper.serialize(defaultValue)

        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            mapper.deserialize(getInt(key, serializedDefaultValue))

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            edit().putInt(key, mapper.serialize(value)).apply()
        }
    }

/**
 * Long delegate; behaves like the Int delegate above, reading with defaultValue on every get.
 */
@ExperimentalApi
public fun SharedPreferences.long(
    key: String,
    defaultValue: Long
): ReadWriteProperty<Any?, Long> =
    object : ReadWriteProperty<Any?, Long> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Long =
            getLong(key, defaultValue)

        override fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: Long
        ) {
            edit().putLong(key, value).apply()
        }
    }

@ExperimentalApi
public fun <T> SharedPreferences.long(
    key: String,
    defaultValue: T,
    mapper: PreferenceMapper<T, Long>
): ReadWriteProperty<Any?, T> =
    object : ReadWriteProperty<Any?, T> {
        // Serialized once when the delegate is created
        private val serializedDefaultValue: Long = mapper.serialize(defaultValue)

        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            mapper.deserialize(getLong(key, serializedDefaultValue))

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            edit().putLong(key, mapper.serialize(value)).apply()
        }
    }

/**
 * Float delegate; reads fall back to defaultValue when the key is absent.
 */
@ExperimentalApi
public fun SharedPreferences.float(
    key: String,
    defaultValue: Float
): ReadWriteProperty<Any?, Float> =
    object : ReadWriteProperty<Any?, Float> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Float =
            getFloat(key, defaultValue)

        override fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: Float
        ) {
            edit().putFloat(key, value).apply()
        }
    }

@ExperimentalApi
public fun <T> SharedPreferences.float(
    key: String,
    defaultValue: T,
    mapper: PreferenceMapper<T, Float>
): ReadWriteProperty<Any?, T> =
    object : ReadWriteProperty<Any?, T> {
        // Serialized once when the delegate is created
        private val serializedDefaultValue: Float = mapper.serialize(defaultValue)

        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            mapper.deserialize(getFloat(key, serializedDefaultValue))

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            edit().putFloat(key, mapper.serialize(value)).apply()
        }
    }

/**
 * Boolean delegate; writes are applied asynchronously like the others.
 */
@ExperimentalApi
public fun SharedPreferences.boolean(
    key: String,
    defaultValue: Boolean
): ReadWriteProperty<Any?, Boolean> =
    object : ReadWriteProperty<Any?, Boolean> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
            getBoolean(key, defaultValue)

        override fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: Boolean
        ) {
            edit().putBoolean(key, value).apply()
        }
    }

@ExperimentalApi
public fun <T> SharedPreferences.boolean(
    key: String,
    defaultValue: T,
    mapper: PreferenceMapper<T, Boolean>
): ReadWriteProperty<Any?, T> =
    object : ReadWriteProperty<Any?, T> {
        // Serialized once when the delegate is created
        private val serializedDefaultValue: Boolean = mapper.serialize(defaultValue)

        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            mapper.deserialize(getBoolean(key, serializedDefaultValue))

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            edit().putBoolean(key, mapper.serialize(value)).apply()
        }
    }

/**
 * Nullable String delegate. Assigning null removes the key, because putString with null acts as
 * remove.
 */
@ExperimentalApi
public fun SharedPreferences.string(key: String): ReadWriteProperty<Any?, String?> =
    object : ReadWriteProperty<Any?, String?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String? =
            getString(key, null)

        override fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: String?
        ) {
            edit().putString(key, value).apply()
        }
    }

@ExperimentalApi
public fun SharedPreferences.string(
    key: String,
    defaultValue: String
): ReadWriteProperty<Any?, String> =
    object : ReadWriteProperty<Any?, String> {
        // Only an absent key yields defaultValue; a stored empty string is returned as it is.
        override fun getValue(thisRef: Any?, property: KProperty<*>): String =
            getString(key, null) ?: defaultValue

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
            edit().putString(key, value).apply()
        }
    }

@ExperimentalApi
public fun <T> SharedPreferences.string(
    key: String,
    defaultValue: T,
    mapper: PreferenceMapper<T, String>
): ReadWriteProperty<Any?, T> =
    object : ReadWriteProperty<Any?, T> {
        // Unlike the primitive mapper delegates, an absent key returns defaultValue directly, so
        // mapper.deserialize only ever sees stored strings.
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            val stored = getString(key, null)
            return if (stored == null) defaultValue else mapper.deserialize(stored)
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            edit().putString(key, mapper.serialize(value)).apply()
        }
    }

@ExperimentalApi
public fun SharedPreferences.stringSet(key: String): ReadWriteProperty<Any?, Set<String>?> =
    object : ReadWriteProperty<Any?, Set<String>?> {
        // The stored set is wrapped as unmodifiable so callers cannot change the instance held by
        // the preferences; null passes through when the key is absent.
        override fun getValue(thisRef: Any?, property: KProperty<*>): Set<String>? =
            getStringSet(key, null)?.let(Collections::unmodifiableSet)

        override fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: Set<String>?
        ) {
            // Assigning null removes the key, so the next read returns null.
            edit().putStringSet(key, value).apply()
        }
    }

@ExperimentalApi
public fun SharedPreferences.stringSet(
    key: String,
    defaultValue: Set<String> = emptySet()
): ReadWriteProperty<Any?, Set<String>> =
    object : ReadWriteProperty<Any?, Set<String>> {
        // defaultValue is returned as given, without the unmodifiable wrapper that stored sets
        // receive.
        override fun getValue(thisRef: Any?, property: KProperty<*>): Set<String> =
            getStringSet(key, null)?.let(Collections::unmodifiableSet) ?: defaultValue

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Set<String>) {
            edit().putStringSet(key, value).apply()
        }
    }

@ExperimentalApi
public fun <T> SharedPreferences.stringSet(
    key: String,
    defaultValue: T,
    mapper: PreferenceMapper<T, Set<String>>
): ReadWriteProperty<Any?, T> =
    object : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            // An absent key skips the mapper and yields defaultValue. A stored set reaches
            // deserialize only as an unmodifiable view.
            val stored = getStringSet(key, null)
            return if (stored == null) {
                defaultValue
            } else {
                mapper.deserialize(Collections.unmodifiableSet(stored))
            }
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // The set returned by mapper.serialize is handed straight to putStringSet.
            edit().putStringSet(key, mapper.serialize(value)).apply()
        }
    }
