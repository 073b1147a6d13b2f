/*
 * Provides factory functions that each return a ReadWriteProperty tying an Activity property to
 * one typed entry of a Bundle, with a nullable overload and a defaulted overload for every
 * supported type. Most delegates are anonymous subclasses of NullableActivityArgumentsProperty or
 * NonNullActivityArgumentsProperty that supply only two Bundle extension hooks, a typed read and a
 * typed write; the key reaches those hooks as a parameter, so it is chosen by whoever calls them
 * and not by this file. The defaulted overloads for the eight primitive types instead construct an
 * ActivityDelegates…Closure2 instance. withExtras, at the end, runs an edit block against the
 * activity's intent extras and writes the result back into the intent.
 */
package com.melsanor.apputils.common.ui

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import java.util.Collections
import kotlin.properties.ReadWriteProperty

/**
 * The property type is Boolean?, but setValue takes a plain Boolean, so any null assigned to the
 * property has to be dealt with before this hook runs; putBoolean never receives null.
 */
public fun booleanActivityArguments(): ReadWriteProperty<Activity, Boolean?> {
  return object : NullableActivityArgumentsProperty<Boolean>() {
    override fun Bundle.getValue(key: String): Boolean? = getBoolean(key)
    override fun Bundle.setValue(key: String, value: Boolean) {
      putBoolean(key, value)
    }
  }
}

/**
 * No anonymous object here: defaultValue fills both constructor parameters of
 * ActivityDelegatesBooleanActivityArgumentsClosure2. The same two-argument call is repeated for
 * byte, char, short, int, long, float and double, so any change to those classes' constructors
 * affects all eight factories.
 */
public fun booleanActivityArguments(defaultValue: Boolean): ReadWriteProperty<Activity, Boolean> {
  return ActivityDelegatesBooleanActivityArgumentsClosure2(defaultValue, defaultValue)
}

public fun booleanArrayActivityArguments(): ReadWriteProperty<Activity, BooleanArray?> {
  return object : NullableActivityArgumentsProperty<BooleanArray>() {
    override fun Bundle.getValue(key: String): BooleanArray? = getBooleanArray(key)
    override fun Bundle.setValue(key: String, value: BooleanArray) {
      putBooleanArray(key, value)
    }
  }
}

/**
 * Array types keep the anonymous-object pattern even when they have a default, passing
 * defaultValue to the NonNullActivityArgumentsProperty constructor. getBooleanArray returns null
 * for a missing key, and the hook hands that null straight up to the base class.
 */
public fun booleanArrayActivityArguments(defaultValue: BooleanArray): ReadWriteProperty<Activity, BooleanArray> {
  return object : NonNullActivityArgumentsProperty<BooleanArray>(defaultValue) {
    override fun Bundle.getValue(key: String): BooleanArray? = getBooleanArray(key)
    override fun Bundle.setValue(key: String, value: BooleanArray) {
      putBooleanArray(key, value)
    }
  }
}

public fun byteActivityArguments(): ReadWriteProperty<Activity, Byte?> {
  return object : NullableActivityArgumentsProperty<Byte>() {
    override fun Bundle.getValue(key: String): Byte? = getByte(key)
    override fun Bundle.setValue(key: String, value: Byte) {
      putByte(key, value)
    }
  }
}

/**
 * The default is passed twice here as well; for example, byteActivityArguments(0) builds its
 * closure as (0, 0).
 */
public fun byteActivityArguments(defaultValue: Byte): ReadWriteProperty<Activity, Byte> {
  return ActivityDelegatesByteActivityArgumentsClosure2(defaultValue, defaultValue)
}

public fun byteArrayActivityArguments(): ReadWriteProperty<Activity, ByteArray?> {
  return object : NullableActivityArgumentsProperty<ByteArray>() {
    override fun Bundle.getValue(key: String): ByteArray? = getByteArray(key)
    override fun Bundle.setValue(key: String, value: ByteArray) {
      putByteArray(key, value)
    }
  }
}

public fun byteArrayActivityArguments(defaultValue: ByteArray): ReadWriteProperty<Activity, ByteArray> {
  return object : NonNullActivityArgumentsProperty<ByteArray>(defaultValue) {
    override fun Bundle.getValue(key: String): ByteArray? = getByteArray(key)
    override fun Bundle.setValue(key: String, value: ByteArray) {
      putByteArray(key, value)
    }
  }
}

/**
 * The value is stored with putChar and read back with getChar, so the full 16-bit code unit
 * round-trips unchanged.
 */
public fun charActivityArguments(): ReadWriteProperty<Activity, Char?> {
  return object : NullableActivityArgumentsProperty<Char>() {
    override fun Bundle.getValue(key: String): Char? = getChar(key)
    override fun Bundle.setValue(key: String, value: Char) {
      putChar(key, value)
    }
  }
}

public fun charActivityArguments(defaultValue: Char): ReadWriteProperty<Activity, Char> {
  return ActivityDelegatesCharActivityArgumentsClosure2(defaultValue, defaultValue)
}

public fun charArrayActivityArguments(): ReadWriteProperty<Activity, CharArray?> {
  return object : NullableActivityArgumentsProperty<CharArray>() {
    override fun Bundle.getValue(key: String): CharArray? = getCharArray(key)
    override fun Bundle.setValue(key: String, value: CharArray) {
      putCharArray(key, value)
    }
  }
}

/**
 * Like the other array factories, this one stores the array object it is given; no copy is made in
 * this file.
 */
public fun charArrayActivityArguments(defaultValue: CharArray): ReadWriteProperty<Activity, CharArray> {
  return object : NonNullActivityArgumentsProperty<CharArray>(defaultValue) {
    override fun Bundle.getValue(key: String): CharArray? = getCharArray(key)
    override fun Bundle.setValue(key: String, value: CharArray) {
      putCharArray(key, value)
    }
  }
}

public fun shortActivityArguments(): ReadWriteProperty<Activity, Short?> {
  return object : NullableActivityArgumentsProperty<Short>() {
    override fun Bundle.getValue(key: String): Short? = getShort(key)
    override fun Bundle.setValue(key: String, value: Short) {
      putShort(key, value)
    }
  }
}

public fun shortActivityArguments(defaultValue: Short): ReadWriteProperty<Activity, Short> {
  return ActivityDelegatesShortActivityArgumentsClosure2(defaultValue, defaultValue)
}

public fun shortArrayActivityArguments(): ReadWriteProperty<Activity, ShortArray?> {
  return object : NullableActivityArgumentsProperty<ShortArray>() {
    override fun Bundle.getValue(key: String): ShortArray? = getShortArray(key)
    override fun Bundle.setValue(key: String, value: ShortArray) {
      putShortArray(key, value)
    }
  }
}

public fun shortArrayActivityArguments(defaultValue: ShortArray): ReadWriteProperty<Activity, ShortArray> {
  return object : NonNullActivityArgumentsProperty<ShortArray>(defaultValue) {
    override fun Bundle.getValue(key: String): ShortArray? = getShortArray(key)
    override fun Bundle.setValue(key: String, value: ShortArray) {
      putShortArray(key, value)
    }
  }
}

public fun intActivityArguments(): ReadWriteProperty<Activity, Int?> {
  return object : NullableActivityArgumentsProperty<Int>() {
    override fun Bundle.getValue(key: String): Int? = getInt(key)
    override fun Bundle.setValue(key: String, value: Int) {
      putInt(key, value)
    }
  }
}

/**
 * For example, intActivityArguments(5) builds ActivityDelegatesIntActivityArgumentsClosure2(5, 5),
 * and that instance is all the caller receives.
 */
public fun intActivityArguments(defaultValue: Int): ReadWriteProperty<Activity, Int> {
  return ActivityDelegatesIntActivityArgumentsClosure2(defaultValue, defaultValue)
}

public fun intArrayActivityArguments(): ReadWriteProperty<Activity, IntArray?> {
  return object : NullableActivityArgumentsProperty<IntArray>() {
    override fun Bundle.getValue(key: String): IntArray? = getIntArray(key)
    override fun Bundle.setValue(key: String, value: IntArray) {
      putIntArray(key, value)
    }
  }
}

public fun intArrayActivityArguments(defaultValue: IntArray): ReadWriteProperty<Activity, IntArray> {
  return object : NonNullActivityArgumentsProperty<IntArray>(defaultValue) {
    override fun Bundle.getValue(key: String): IntArray? = getIntArray(key)
    override fun Bundle.setValue(key: String, value: IntArray) {
      putIntArray(key, value)
    }
  }
}

public fun longActivityArguments(): ReadWriteProperty<Activity, Long?> {
  return object : NullableActivityArgumentsProperty<Long>() {
    override fun Bundle.getValue(key: String): Long? = getLong(key)
    override fun Bundle.setValue(key: String, value: Long) {
      putLong(key, value)
    }
  }
}

/**
 * Long follows the same closure pattern as int, with defaultValue passed as both constructor
 * arguments.
 */
public fun longActivityArguments(defaultValue: Long): ReadWriteProperty<Activity, Long> {
  return ActivityDelegatesLongActivityArgumentsClosure2(defaultValue, defaultValue)
}

public fun longArrayActivityArguments(): ReadWriteProperty<Activity, LongArray?> {
  return object : NullableActivityArgumentsProperty<LongArray>() {
    override fun Bundle.getValue(key: String): LongArray? = getLongArray(key)
    override fun Bundle.setValue(key: String, value: LongArray) {
      putLongArray(key, value)
    }
  }
}

public fun longArrayActivityArguments(defaultValue: LongArray): ReadWriteProperty<Activity, LongArray> {
  return object : NonNullActivityArgumentsProperty<LongArray>(defaultValue) {
    override fun Bundle.getValue(key: String): LongArray? = getLongArray(key)
    override fun Bundle.setValue(key: String, value: LongArray) {
      putLongArray(key, value)
    }
  }
}

public fun floatActivityArguments(): ReadWriteProperty<Activity, Float?> {
  return object : NullableActivityArgumentsProperty<Float>() {
    override fun Bundle.getValue(key: String): Float? = getFloat(key)
    override fun Bundle.setValue(key: String, value: Float) {
      putFloat(key, value)
    }
  }
}

/**
 * Float keeps the same two-argument closure construction as the other primitive defaults.
 */
public fun floatActivityArguments(defaultValue: Float): ReadWriteProperty<Activity, Float> {
  return ActivityDelegatesFloatActivityArgumentsClosure2(defaultValue, defaultValue)
}

public fun floatArrayActivityArguments(): ReadWriteProperty<Activity, FloatArray?> {
  return object : NullableActivityArgumentsProperty<FloatArray>() {
    override fun Bundle.getValue(key: String): FloatArray? = getFloatArray(key)
    override fun Bundle.setValue(key: String, value: FloatArray) {
      putFloatArray(key, value)
    }
  }
}

public fun floatArrayActivityArguments(defaultValue: FloatArray): ReadWriteProperty<Activity, FloatArray> {
  return object : NonNullActivityArgumentsProperty<FloatArray>(defaultValue) {
    override fun Bundle.getValue(key: String): FloatArray? = getFloatArray(key)
    override fun Bundle.setValue(key: String, value: FloatArray) {
      putFloatArray(key, value)
    }
  }
}

public fun doubleActivityArguments(): ReadWriteProperty<Activity, Double?> {
  return object : NullableActivityArgumentsProperty<Double>() {
    override fun Bundle.getValue(key: String): Double? = getDouble(key)
    override fun Bundle.setValue(key: String, value: Double) {
      putDouble(key, value)
    }
  }
}

/**
 * This is the last of the eight primitive factories built on a Closure2 class; all the remaining
 * defaulted overloads below use anonymous NonNullActivityArgumentsProperty objects.
 */
public fun doubleActivityArguments(defaultValue: Double): ReadWriteProperty<Activity, Double> {
  return ActivityDelegatesDoubleActivityArgumentsClosure2(defaultValue, defaultValue)
}

public fun doubleArrayActivityArguments(): ReadWriteProperty<Activity, DoubleArray?> {
  return object : NullableActivityArgumentsProperty<DoubleArray>() {
    override fun Bundle.getValue(key: String): DoubleArray? = getDoubleArray(key)
    override fun Bundle.setValue(key: String, value: DoubleArray) {
      putDoubleArray(key, value)
    }
  }
}

public fun doubleArrayActivityArguments(defaultValue: DoubleArray): ReadWriteProperty<Activity, DoubleArray> {
  return object : NonNullActivityArgumentsProperty<DoubleArray>(defaultValue) {
    override fun Bundle.getValue(key: String): DoubleArray? = getDoubleArray(key)
    override fun Bundle.setValue(key: String, value: DoubleArray) {
      putDoubleArray(key, value)
    }
  }
}

/**
 * getString returns null when the key is absent or when it maps to null, and the hook passes that
 * null through unchanged.
 */
public fun stringActivityArguments(): ReadWriteProperty<Activity, String?> {
  return object : NullableActivityArgumentsProperty<String>() {
    override fun Bundle.getValue(key: String): String? = getString(key)
    override fun Bundle.setValue(key: String, value: String) {
      putString(key, value)
    }
  }
}

/**
 * Unlike the primitive defaults, the String default goes through NonNullActivityArgumentsProperty,
 * just as the array types do.
 */
public fun stringActivityArguments(defaultValue: String): ReadWriteProperty<Activity, String> {
  return object : NonNullActivityArgumentsProperty<String>(defaultValue) {
    override fun Bundle.getValue(key: String): String? = getString(key)
    override fun Bundle.setValue(key: String, value: String) {
      putString(key, value)
    }
  }
}

public fun stringListActivityArguments(): ReadWriteProperty<Activity, List<String>?> {
  return object : NullableActivityArgumentsProperty<List<String>>() {
    /**
     * The safe call wraps the list only when it is present. Collections.unmodifiableList returns a
     * read-only view over the bundle's own ArrayList, so callers cannot add or remove items
     * through the property, while later changes made to that ArrayList elsewhere still show
     * through the view.
     */
    override fun Bundle.getValue(key: String): List<String>? = getStringArrayList(key)?.run { Collections.unmodifiableList(this) }
    override fun Bundle.setValue(key: String, value: List<String>) {
      // ArrayList(value) is needed because putStringArrayList accepts only an ArrayList. The copy
      // also stops later edits to the caller's list from reaching the bundle; for example, an
      // immutable listOf("a", "b") is stored as a new two-element ArrayList.
      putStringArrayList(key, ArrayList(value))
    }
  }
}

public fun stringListActivityArguments(defaultValue: List<String>): ReadWriteProperty<Activity, List<String>> {
  return object : NonNullActivityArgumentsProperty<List<String>>(defaultValue) {
    /**
     * The defaulted variant returns the bundle's ArrayList directly, without the read-only wrapper
     * that the nullable variant adds.
     */
    override fun Bundle.getValue(key: String): List<String>? = getStringArrayList(key)
    override fun Bundle.setValue(key: String, value: List<String>) {
      putStringArrayList(key, ArrayList(value))
    }
  }
}

public fun charSequenceActivityArguments(): ReadWriteProperty<Activity, CharSequence?> {
  return object : NullableActivityArgumentsProperty<CharSequence>() {
    override fun Bundle.getValue(key: String): CharSequence? = getCharSequence(key)
    override fun Bundle.setValue(key: String, value: CharSequence) {
      putCharSequence(key, value)
    }
  }
}

public fun charSequenceActivityArguments(defaultValue: CharSequence): ReadWriteProperty<Activity, CharSequence> {
  return object : NonNullActivityArgumentsProperty<CharSequence>(defaultValue) {
    override fun Bundle.getValue(key: String): CharSequence? = getCharSequence(key)
    override fun Bundle.setValue(key: String, value: CharSequence) {
      putCharSequence(key, value)
    }
  }
}

public fun charSequenceListActivityArguments(): ReadWriteProperty<Activity, List<CharSequence>?> {
  return object : NullableActivityArgumentsProperty<List<CharSequence>>() {
    /**
     * This applies the same read-only wrapping as the nullable string list getter, and again only
     * when the bundle holds a list.
     */
    override fun Bundle.getValue(key: String): List<CharSequence>? = getCharSequenceArrayList(key)?.run { Collections.unmodifiableList(this) }
    override fun Bundle.setValue(key: String, value: List<CharSequence>) {
      // The items are copied into a new ArrayList for the same reasons as for string lists, since
      // putCharSequenceArrayList requires an ArrayList.
      putCharSequenceArrayList(key, ArrayList(value))
    }
  }
}

public fun charSequenceListActivityArguments(defaultValue: List<CharSequence>): ReadWriteProperty<Activity, List<CharSequence>> {
  return object : NonNullActivityArgumentsProperty<List<CharSequence>>(defaultValue) {
    override fun Bundle.getValue(key: String): List<CharSequence>? = getCharSequenceArrayList(key)
    override fun Bundle.setValue(key: String, value: List<CharSequence>) {
      putCharSequenceArrayList(key, ArrayList(value))
    }
  }
}

/**
 * P is inferred from the property's declared type at the use site. The entry stored under the key
 * has to actually be a P, because nothing in this hook checks its runtime class.
 */
public fun <P : Parcelable> parcelableActivityArguments(): ReadWriteProperty<Activity, P?> {
  return object : NullableActivityArgumentsProperty<P>() {
    override fun Bundle.getValue(key: String): P? = getParcelable(key)
    override fun Bundle.setValue(key: String, value: P) {
      putParcelable(key, value)
    }
  }
}

public fun <P : Parcelable> parcelableActivityArguments(defaultValue: P): ReadWriteProperty<Activity, P> {
  return object : NonNullActivityArgumentsProperty<P>(defaultValue) {
    /**
     * The defaulted Parcelable getter reads the value the same way as the nullable one; only the
     * base class and its constructor argument differ.
     */
    override fun Bundle.getValue(key: String): P? = getParcelable(key)
    override fun Bundle.setValue(key: String, value: P) {
      putParcelable(key, value)
    }
  }
}

public fun <P : Parcelable> parcelableListActivityArguments(): ReadWriteProperty<Activity, List<P>?> {
  return object : NullableActivityArgumentsProperty<List<P>>() {
    /**
     * The returned ArrayList is exposed as List<P> without the read-only wrapping used for string
     * and CharSequence lists.
     */
    override fun Bundle.getValue(key: String): List<P>? = getParcelableArrayList(key)
    override fun Bundle.setValue(key: String, value: List<P>) {
      // The list is copied into an ArrayList because putParcelableArrayList takes an ArrayList of
      // Parcelables, whatever List implementation the caller passed in.
      putParcelableArrayList(key, ArrayList(value))
    }
  }
}

public fun <P : Parcelable> parcelableListActivityArguments(defaultValue: List<P>): ReadWriteProperty<Activity, List<P>> {
  return object : NonNullActivityArgumentsProperty<List<P>>(defaultValue) {
    override fun Bundle.getValue(key: String): List<P>? = getParcelableArrayList(key)
    override fun Bundle.setValue(key: String, value: List<P>) {
      putParcelableArrayList(key, ArrayList(value))
    }
  }
}

/**
 * Runs block with a Bundle as its receiver and then makes sure the result is attached to the
 * activity's intent. Because the function is inline and internal, the block is expanded at each
 * call site inside this module.
 */
internal inline fun Activity.withExtras(block: Bundle.() -> Unit) {
  // checkNotNull throws IllegalStateException if the activity has no intent, so this helper cannot
  // be used before an intent exists.
  val intent = checkNotNull(intent)
  // The extras are read once into a local variable so that the block edits and the write-back use
  // the same Bundle object.
  val intentExtras = intent.extras

  if (intentExtras != null) {
    intentExtras.block()
    // Writing the edited bundle back with putExtras makes the block's changes land in the intent
    // whether or not the Bundle returned by extras is a separate copy.
    intent.putExtras(intentExtras)
    // The early return keeps the no-extras path below from also running and attaching a second,
    // empty-based bundle.
    return
  }

  // No extras yet: build a fresh bundle and attach it to the intent
  val newExtras = Bundle().apply(block)
  // apply has already run block on the new bundle, so putExtras copies fully populated entries
  // into the intent.
  intent.putExtras(newExtras)
}
