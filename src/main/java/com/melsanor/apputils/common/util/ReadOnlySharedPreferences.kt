/*
 * Wraps another SharedPreferences so that reads and listener registration pass straight to the
 * delegate, while every write path fails. The interface's edit() and each editing helper here are
 * marked Deprecated at ERROR level. Kotlin calls made through this type therefore fail to compile.
 * Any call that still runs, for example from Java where the annotation is only a warning, or
 * through a plain SharedPreferences reference, throws UnsupportedOperationException. Changes made
 * through the delegate stay visible here, because every getter reads the delegate on each call.
 */
package com.melsanor.apputils.common.util

import android.content.SharedPreferences

class ReadOnlySharedPreferences(private val delegate: SharedPreferences) : SharedPreferences {

    /**
     * Returning Nothing means no caller can ever obtain an Editor from this object, and code after
     * a call to it is unreachable.
     */
    @Deprecated(message = "This shared preferences cannot be edited", level = DeprecationLevel.ERROR)
    override fun edit(): Nothing {
        throw UnsupportedOperationException("This shared preferences cannot be edited")
    }

    /**
     * This method and the put, remove and clear overloads below have no counterpart in
     * SharedPreferences. A call on this type with these names and arguments binds to a member,
     * which Kotlin prefers over any extension of the same shape. It is then refused at compile
     * time.
     */
    @Deprecated(message = "This shared preferences cannot be edited", level = DeprecationLevel.ERROR)
    fun edit(commit: Boolean = false, action: (SharedPreferences.Editor) -> Unit): Nothing {
        throw UnsupportedOperationException("This shared preferences cannot be edited")
    }

    @Deprecated(message = "This shared preferences cannot be edited", level = DeprecationLevel.ERROR)
    fun putLong(key: String, value: Long, commit: Boolean = false): Nothing {
        throw UnsupportedOperationException("This shared preferences cannot be edited")
    }

    @Deprecated(message = "This shared preferences cannot be edited", level = DeprecationLevel.ERROR)
    fun putFloat(key: String, value: Float, commit: Boolean = false): Nothing {
        throw UnsupportedOperationException("This shared preferences cannot be edited")
    }

    @Deprecated(message = "This shared preferences cannot be edited", level = DeprecationLevel.ERROR)
    fun putInt(key: String, value: Int, commit: Boolean = false): Nothing {
        throw UnsupportedOperationException("This shared preferences cannot be edited")
    }

    @Deprecated(message = "This shared preferences cannot be edited", level = DeprecationLevel.ERROR)
    fun putBoolean(key: String, value: Boolean, commit: Boolean = false): Nothing {
        throw UnsupportedOperationException("This shared preferences cannot be edited")
    }

    @Deprecated(message = "This shared preferences cannot be edited", level = DeprecationLevel.ERROR)
    fun putString(key: String, value: String?, commit: Boolean = false): Nothing {
        throw UnsupportedOperationException("This shared preferences cannot be edited")
    }

    @Deprecated(message = "This shared preferences cannot be edited", level = DeprecationLevel.ERROR)
    fun putStringSet(key: String, value: Set<String>?, commit: Boolean = false): Nothing {
        throw UnsupportedOperationException("This shared preferences cannot be edited")
    }

    @Deprecated(message = "This shared preferences cannot be edited", level = DeprecationLevel.ERROR)
    fun remove(key: String, commit: Boolean = false): Nothing {
        throw UnsupportedOperationException("This shared preferences cannot be edited")
    }

    @Deprecated(message = "This shared preferences cannot be edited", level = DeprecationLevel.ERROR)
    fun clear(commit: Boolean = false): Nothing {
        throw UnsupportedOperationException("This shared preferences cannot be edited")
    }

    /**
     * Each read below forwards key and default unchanged, so missing keys and type mismatches
     * behave exactly as in the delegate.
     */
    override fun contains(key: String?) = delegate.contains(key)

    override fun getAll(): MutableMap<String, *> = delegate.all

    override fun getBoolean(key: String?, defValue: Boolean) = delegate.getBoolean(key, defValue)

    override fun getFloat(key: String?, defValue: Float) = delegate.getFloat(key, defValue)

    override fun getInt(key: String?, defValue: Int) = delegate.getInt(key, defValue)

    override fun getLong(key: String?, defValue: Long) = delegate.getLong(key, defValue)

    override fun getString(key: String?, defValue: String?) = delegate.getString(key, defValue)

    override fun getStringSet(key: String?, defValues: MutableSet<String>?) = delegate.getStringSet(key, defValues)

    /**
     * Listeners go onto the delegate, so they are told of changes made through it even though this
     * wrapper can make none.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) = delegate.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) = delegate.unregisterOnSharedPreferenceChangeListener(listener)
}
