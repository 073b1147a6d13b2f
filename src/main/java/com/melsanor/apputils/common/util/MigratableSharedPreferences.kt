package com.melsanor.apputils.common.util

import android.content.Context
import android.content.SharedPreferences
import java.util.Collections

/**
 * Wraps a [SharedPreferences] instance and adds version tracking and migrations.
 *
 * The version is stored in the wrapped [SharedPreferences] within [versionKey] and migrations are
 * run the first time this [SharedPreferences] instance is accessed or modified.
 *
 * Note that performing modifications on the wrapped [SharedPreferences] instance bypasses migrations. If the
 * modifications _after_ the migration cannot be assumed to affect data migrated by the block, then those modifications
 * should be performed within another migration block.
 */
class MigratableSharedPreferences(
    private val delegate: SharedPreferences,
    val currentVersion: Int,
    private val versionKey: String = DEFAULT_VERSION_KEY,
    private val migrator: (SharedPreferences.Editor, ReadOnlySharedPreferences, previousVersion: Int?, currentVersion: Int) -> Unit,
) : SharedPreferences by delegate {

    /**
     * Creates a [MigratableSharedPreferences] instance from a context, a preference name, and a current version.
     *
     * The version is stored in the wrapped [SharedPreferences] within [versionKey] and migrations are
     * run the first time this [SharedPreferences] instance is accessed or modified.
     *
     * Note that performing modifications on the wrapped [SharedPreferences] instance bypasses migrations. If the
     * modifications _after_ the migration cannot be assumed to affect data migrated by the block, then those modifications
     * should be performed within another migration block.
     */
    constructor(
        context: Context,
        preferenceName: String,
        currentVersion: Int,
        versionKey: String = DEFAULT_VERSION_KEY,
        migrator: (SharedPreferences.Editor, ReadOnlySharedPreferences, previousVersion: Int?, currentVersion: Int) -> Unit
    ) : this(
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE),
        currentVersion,
        versionKey,
        migrator
    )

    /**
     * Creates a [MigratableSharedPreferences] instance from a delegate and a current version.
     *
     * The version is stored in the wrapped [SharedPreferences] within [versionKey] and migrations are
     * run the first time this [SharedPreferences] instance is accessed or modified.
     *
     * Note that performing modifications on the wrapped [SharedPreferences] instance bypasses migrations. If the
     * modifications _after_ the migration cannot be assumed to affect data migrated by the block, then those modifications
     * should be performed within another migration block.
     */
    @Deprecated("Use the version that receives a shared preferences instance too")
    constructor(
        delegate: SharedPreferences,
        currentVersion: Int,
        versionKey: String = DEFAULT_VERSION_KEY,
        migrator: (SharedPreferences.Editor, previousVersion: Int?, currentVersion: Int) -> Unit
    ) : this(
        delegate,
        currentVersion,
        versionKey,
        { editor, _, previousVersion, currentVersion -> migrator(editor, previousVersion, currentVersion) }
    )

    /**
     * Creates a [MigratableSharedPreferences] instance from a context, a preference name, and a current version.
     *
     * The version is stored in the wrapped [SharedPreferences] within [versionKey] and migrations are
     * run the first time this [SharedPreferences] instance is accessed or modified.
     *
     * Note that performing modifications on the wrapped [SharedPreferences] instance bypasses migrations. If the
     * modifications _after_ the migration cannot be assumed to affect data migrated by the block, then those modifications
     * should be performed within another migration block.
     */
    @Deprecated("Use the version that receives a shared preferences instance too")
    constructor(
        context: Context,
        preferenceName: String,
        currentVersion: Int,
        versionKey: String = DEFAULT_VERSION_KEY,
        migrator: (SharedPreferences.Editor, previousVersion: Int?, currentVersion: Int) -> Unit
    ) : this(
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE),
        currentVersion,
        versionKey,
        { editor, _, previousVersion, currentVersion -> migrator(editor, previousVersion, currentVersion) }
    )

    /**
     * Null until init runs; the getter forces init, so callers see null only when no version was
     * stored before.
     */
    var previousVersion: Int? = null
        get() {
            init()
            return field
        }
        private set

    @Volatile
    private var isInitialized = false

    private val mutex = Any()

    @Volatile
    private var isInitializing = false

    /**
     * Runs the migrator at most once per instance; the unsynchronized check keeps later calls
     * lock-free.
     */
    fun init() {
        if (isInitialized) return
        synchronized(mutex) {
            // A migrator that reads through this wrapper would re-enter here on the same thread,
            // since the monitor is reentrant, so it fails fast instead.
            check(!isInitializing) { "Reentrant calls are not supported. This is caused by accessing MigratableSharedPreferences from the migrator block." }
            // Checked again under the lock because another thread may have finished initializing
            // while this one waited.
            if (isInitialized) return
            isInitializing = true
            // A missing key gives null, meaning first install or data never versioned; the -1
            // default never applies because the key is known to exist.
            val previousVersion = if (!delegate.contains(versionKey)) {
                null
            } else {
                delegate.getInt(versionKey, -1)
            }
            val editor = delegate.edit()
            // The migrator writes into the same editor that stores the new version, so both land
            // in one apply.
            migrator(editor, ReadOnlySharedPreferences(delegate), previousVersion, currentVersion)
            // Written after the migrator, so the new version wins even if the migrator put a value
            // under versionKey.
            editor.putInt(versionKey, currentVersion)
            editor.apply()
            this.previousVersion = previousVersion
            // If the migrator throws, isInitializing stays true and every later init call fails
            // its check.
            isInitialized = true
            isInitializing = false
        }
    }

    override fun contains(key: String): Boolean {
        init()
        return delegate.contains(key)
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        init()
        return delegate.getBoolean(key, defValue)
    }

    override fun getInt(key: String, defValue: Int): Int {
        init()
        return delegate.getInt(key, defValue)
    }

    override fun getAll(): MutableMap<String, *> {
        init()
        // Wrapped so callers cannot change the delegate's map directly and skip the editor.
        return Collections.unmodifiableMap(delegate.all)
    }

    override fun edit(): SharedPreferences.Editor {
        init()
        return delegate.edit()
    }

    override fun getLong(key: String, defValue: Long): Long {
        init()
        return delegate.getLong(key, defValue)
    }

    override fun getFloat(key: String, defValue: Float): Float {
        init()
        return delegate.getFloat(key, defValue)
    }

    override fun getStringSet(key: String, defValues: Set<String?>?): MutableSet<String>? {
        init()
        return delegate.getStringSet(key, defValues)
    }

    override fun getString(key: String, defValue: String?): String? {
        init()
        return delegate.getString(key, defValue)
    }

    /**
     * Registration does not call init, so listeners may also see the migration's own writes.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        delegate.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        delegate.unregisterOnSharedPreferenceChangeListener(listener)

    companion object {
        const val DEFAULT_VERSION_KEY = "version"
    }
}
