/*
 * Builds `ReadWriteProperty<Fragment, T>` delegates, one factory pair per value type that a Bundle
 * can store. Each factory subclasses one of two base property types. It supplies two Bundle
 * extension functions: one reads a single value type under a string key and the other writes it.
 * The overload without an argument yields a nullable property type, and the overload taking a
 * default yields a non-null one. For the scalar types, the defaulted form is built by a separate
 * class that receives the default twice. List values are copied into `ArrayList` on write, and
 * `withArguments` runs a block on the fragment's arguments, attaching a new bundle first when none
 * exists.
 */
package com.melsanor.apputils.appcompat.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.util.ArrayList
import java.util.Collections
import kotlin.properties.ReadWriteProperty

/**
 * The property type is `Boolean?`, but the getter below returns a plain Boolean, so any null the
 * delegate reports cannot come from this override.
 */
fun booleanFragmentArguments(): ReadWriteProperty<Fragment, Boolean?> =
    object : NullableFragmentArgumentsProperty<Boolean>() {
        // `Bundle.getBoolean` returns false when the key is absent, so this getter alone cannot
        // tell a missing entry from a stored false; the other scalar getters behave the same way
        // with zero.
        override fun Bundle.getValue(key: String) = getBoolean(key)
        override fun Bundle.setValue(key: String, value: Boolean) = putBoolean(key, value)
    }

/**
 * Scalar defaults go to a dedicated class rather than an anonymous
 * `NonNullFragmentArgumentsProperty`, and the same default value fills both constructor arguments.
 */
fun booleanFragmentArguments(defaultValue: Boolean): ReadWriteProperty<Fragment, Boolean> =
    FragmentDelegatesBooleanFragmentArgumentsClosure2(defaultValue, defaultValue)

/**
 * Array getters such as `getBooleanArray` return null for a missing key, so for array, String,
 * CharSequence, list and Parcelable types the getter itself can report absence.
 */
fun booleanArrayFragmentArguments(): ReadWriteProperty<Fragment, BooleanArray?> =
    object : NullableFragmentArgumentsProperty<BooleanArray>() {
        override fun Bundle.getValue(key: String) = getBooleanArray(key)
        // The array is stored by reference, so later changes to the caller's array can show up in
        // the bundle's value until the bundle is copied or parceled.
        override fun Bundle.setValue(key: String, value: BooleanArray) = putBooleanArray(key, value)
    }

/**
 * The default array is held by the base property as given; a caller that mutates it after
 * construction changes what the default reads as.
 */
fun booleanArrayFragmentArguments(defaultValue: BooleanArray): ReadWriteProperty<Fragment, BooleanArray> =
    object : NonNullFragmentArgumentsProperty<BooleanArray>(defaultValue) {
        override fun Bundle.getValue(key: String) = getBooleanArray(key)
        override fun Bundle.setValue(key: String, value: BooleanArray) = putBooleanArray(key, value)
    }

fun byteFragmentArguments(): ReadWriteProperty<Fragment, Byte?> =
    object : NullableFragmentArgumentsProperty<Byte>() {
        override fun Bundle.getValue(key: String) = getByte(key)
        override fun Bundle.setValue(key: String, value: Byte) = putByte(key, value)
    }

fun byteFragmentArguments(defaultValue: Byte): ReadWriteProperty<Fragment, Byte> =
    FragmentDelegatesByteFragmentArgumentsClosure2(defaultValue, defaultValue)

fun byteArrayFragmentArguments(): ReadWriteProperty<Fragment, ByteArray?> =
    object : NullableFragmentArgumentsProperty<ByteArray>() {
        override fun Bundle.getValue(key: String) = getByteArray(key)
        override fun Bundle.setValue(key: String, value: ByteArray) = putByteArray(key, value)
    }

fun byteArrayFragmentArguments(defaultValue: ByteArray): ReadWriteProperty<Fragment, ByteArray> =
    object : NonNullFragmentArgumentsProperty<ByteArray>(defaultValue) {
        override fun Bundle.getValue(key: String) = getByteArray(key)
        override fun Bundle.setValue(key: String, value: ByteArray) = putByteArray(key, value)
    }

fun charFragmentArguments(): ReadWriteProperty<Fragment, Char?> =
    object : NullableFragmentArgumentsProperty<Char>() {
        override fun Bundle.getValue(key: String) = getChar(key)
        override fun Bundle.setValue(key: String, value: Char) = putChar(key, value)
    }

fun charFragmentArguments(defaultValue: Char): ReadWriteProperty<Fragment, Char> =
    FragmentDelegatesCharFragmentArgumentsClosure2(defaultValue, defaultValue)

fun charArrayFragmentArguments(): ReadWriteProperty<Fragment, CharArray?> =
    object : NullableFragmentArgumentsProperty<CharArray>() {
        override fun Bundle.getValue(key: String) = getCharArray(key)
        override fun Bundle.setValue(key: String, value: CharArray) = putCharArray(key, value)
    }

fun charArrayFragmentArguments(defaultValue: CharArray): ReadWriteProperty<Fragment, CharArray> =
    object : NonNullFragmentArgumentsProperty<CharArray>(defaultValue) {
        override fun Bundle.getValue(key: String) = getCharArray(key)
        override fun Bundle.setValue(key: String, value: CharArray) = putCharArray(key, value)
    }

fun shortFragmentArguments(): ReadWriteProperty<Fragment, Short?> =
    object : NullableFragmentArgumentsProperty<Short>() {
        override fun Bundle.getValue(key: String) = getShort(key)
        override fun Bundle.setValue(key: String, value: Short) = putShort(key, value)
    }

fun shortFragmentArguments(defaultValue: Short): ReadWriteProperty<Fragment, Short> =
    FragmentDelegatesShortFragmentArgumentsClosure2(defaultValue, defaultValue)

fun shortArrayFragmentArguments(): ReadWriteProperty<Fragment, ShortArray?> =
    object : NullableFragmentArgumentsProperty<ShortArray>() {
        override fun Bundle.getValue(key: String) = getShortArray(key)
        override fun Bundle.setValue(key: String, value: ShortArray) = putShortArray(key, value)
    }

fun shortArrayFragmentArguments(defaultValue: ShortArray): ReadWriteProperty<Fragment, ShortArray> =
    object : NonNullFragmentArgumentsProperty<ShortArray>(defaultValue) {
        override fun Bundle.getValue(key: String) = getShortArray(key)
        override fun Bundle.setValue(key: String, value: ShortArray) = putShortArray(key, value)
    }

fun intFragmentArguments(): ReadWriteProperty<Fragment, Int?> =
    object : NullableFragmentArgumentsProperty<Int>() {
        // `getInt` returns 0 when the key is absent, so reading the nullable Int delegate depends
        // on the base type deciding whether the key is present before trusting this 0.
        override fun Bundle.getValue(key: String) = getInt(key)
        override fun Bundle.setValue(key: String, value: Int) = putInt(key, value)
    }

fun intFragmentArguments(defaultValue: Int): ReadWriteProperty<Fragment, Int> =
    FragmentDelegatesIntFragmentArgumentsClosure2(defaultValue, defaultValue)

fun intArrayFragmentArguments(): ReadWriteProperty<Fragment, IntArray?> =
    object : NullableFragmentArgumentsProperty<IntArray>() {
        override fun Bundle.getValue(key: String) = getIntArray(key)
        override fun Bundle.setValue(key: String, value: IntArray) = putIntArray(key, value)
    }

fun intArrayFragmentArguments(defaultValue: IntArray): ReadWriteProperty<Fragment, IntArray> =
    object : NonNullFragmentArgumentsProperty<IntArray>(defaultValue) {
        override fun Bundle.getValue(key: String) = getIntArray(key)
        override fun Bundle.setValue(key: String, value: IntArray) = putIntArray(key, value)
    }

fun longFragmentArguments(): ReadWriteProperty<Fragment, Long?> =
    object : NullableFragmentArgumentsProperty<Long>() {
        override fun Bundle.getValue(key: String) = getLong(key)
        override fun Bundle.setValue(key: String, value: Long) = putLong(key, value)
    }

fun longFragmentArguments(defaultValue: Long): ReadWriteProperty<Fragment, Long> =
    FragmentDelegatesLongFragmentArgumentsClosure2(defaultValue, defaultValue)

fun longArrayFragmentArguments(): ReadWriteProperty<Fragment, LongArray?> =
    object : NullableFragmentArgumentsProperty<LongArray>() {
        override fun Bundle.getValue(key: String) = getLongArray(key)
        override fun Bundle.setValue(key: String, value: LongArray) = putLongArray(key, value)
    }

fun longArrayFragmentArguments(defaultValue: LongArray): ReadWriteProperty<Fragment, LongArray> =
    object : NonNullFragmentArgumentsProperty<LongArray>(defaultValue) {
        override fun Bundle.getValue(key: String) = getLongArray(key)
        override fun Bundle.setValue(key: String, value: LongArray) = putLongArray(key, value)
    }

/**
 * Float and Double getters fall back to 0.0 for a missing key, in the same way the integer getters
 * fall back to 0.
 */
fun floatFragmentArguments(): ReadWriteProperty<Fragment, Float?> =
    object : NullableFragmentArgumentsProperty<Float>() {
        override fun Bundle.getValue(key: String) = getFloat(key)
        override fun Bundle.setValue(key: String, value: Float) = putFloat(key, value)
    }

fun floatFragmentArguments(defaultValue: Float): ReadWriteProperty<Fragment, Float> =
    FragmentDelegatesFloatFragmentArgumentsClosure2(defaultValue, defaultValue)

fun floatArrayFragmentArguments(): ReadWriteProperty<Fragment, FloatArray?> =
    object : NullableFragmentArgumentsProperty<FloatArray>() {
        override fun Bundle.getValue(key: String) = getFloatArray(key)
        override fun Bundle.setValue(key: String, value: FloatArray) = putFloatArray(key, value)
    }

fun floatArrayFragmentArguments(defaultValue: FloatArray): ReadWriteProperty<Fragment, FloatArray> =
    object : NonNullFragmentArgumentsProperty<FloatArray>(defaultValue) {
        override fun Bundle.getValue(key: String) = getFloatArray(key)
        override fun Bundle.setValue(key: String, value: FloatArray) = putFloatArray(key, value)
    }

fun doubleFragmentArguments(): ReadWriteProperty<Fragment, Double?> =
    object : NullableFragmentArgumentsProperty<Double>() {
        override fun Bundle.getValue(key: String) = getDouble(key)
        override fun Bundle.setValue(key: String, value: Double) = putDouble(key, value)
    }

fun doubleFragmentArguments(defaultValue: Double): ReadWriteProperty<Fragment, Double> =
    FragmentDelegatesDoubleFragmentArgumentsClosure2(defaultValue, defaultValue)

fun doubleArrayFragmentArguments(): ReadWriteProperty<Fragment, DoubleArray?> =
    object : NullableFragmentArgumentsProperty<DoubleArray>() {
        override fun Bundle.getValue(key: String) = getDoubleArray(key)
        override fun Bundle.setValue(key: String, value: DoubleArray) = putDoubleArray(key, value)
    }

fun doubleArrayFragmentArguments(defaultValue: DoubleArray): ReadWriteProperty<Fragment, DoubleArray> =
    object : NonNullFragmentArgumentsProperty<DoubleArray>(defaultValue) {
        override fun Bundle.getValue(key: String) = getDoubleArray(key)
        override fun Bundle.setValue(key: String, value: DoubleArray) = putDoubleArray(key, value)
    }

fun stringFragmentArguments(): ReadWriteProperty<Fragment, String?> =
    object : NullableFragmentArgumentsProperty<String>() {
        override fun Bundle.getValue(key: String) = getString(key)
        override fun Bundle.setValue(key: String, value: String) = putString(key, value)
    }

/**
 * Even on this non-null variant, `getString` returns null for a missing key, so the getter's
 * result is nullable and the base type must substitute `defaultValue`.
 */
fun stringFragmentArguments(defaultValue: String): ReadWriteProperty<Fragment, String> =
    object : NonNullFragmentArgumentsProperty<String>(defaultValue) {
        override fun Bundle.getValue(key: String) = getString(key)
        override fun Bundle.setValue(key: String, value: String) = putString(key, value)
    }

fun stringListFragmentArguments(): ReadWriteProperty<Fragment, List<String>?> =
    object : NullableFragmentArgumentsProperty<List<String>>() {
        // The bundle's `ArrayList` is wrapped in an unmodifiable view, so mutating the returned
        // list throws `UnsupportedOperationException` instead of silently changing the stored
        // argument. A missing key stays null because of the safe call.
        override fun Bundle.getValue(key: String) =
            getStringArrayList(key)?.let(Collections::unmodifiableList)
        // `putStringArrayList` takes an `ArrayList`, so any List is copied first. For example,
        // `listOf("a", "b")` is stored as a new `ArrayList` `["a", "b"]`, and later changes to the
        // caller's list are not seen by the bundle.
        override fun Bundle.setValue(key: String, value: List<String>) =
            putStringArrayList(key, ArrayList(value))
    }

fun stringListFragmentArguments(defaultValue: List<String>): ReadWriteProperty<Fragment, List<String>> =
    object : NonNullFragmentArgumentsProperty<List<String>>(defaultValue) {
        // Unlike the nullable variant, this returns the bundle's own `ArrayList` unwrapped, so a
        // caller that casts it to `MutableList` can change the stored argument in place.
        override fun Bundle.getValue(key: String) = getStringArrayList(key)
        override fun Bundle.setValue(key: String, value: List<String>) =
            putStringArrayList(key, ArrayList(value))
    }

fun charSequenceFragmentArguments(): ReadWriteProperty<Fragment, CharSequence?> =
    object : NullableFragmentArgumentsProperty<CharSequence>() {
        override fun Bundle.getValue(key: String) = getCharSequence(key)
        override fun Bundle.setValue(key: String, value: CharSequence) = putCharSequence(key, value)
    }

fun charSequenceFragmentArguments(defaultValue: CharSequence): ReadWriteProperty<Fragment, CharSequence> =
    object : NonNullFragmentArgumentsProperty<CharSequence>(defaultValue) {
        override fun Bundle.getValue(key: String) = getCharSequence(key)
        override fun Bundle.setValue(key: String, value: CharSequence) = putCharSequence(key, value)
    }

fun charSequenceListFragmentArguments(): ReadWriteProperty<Fragment, List<CharSequence>?> =
    object : NullableFragmentArgumentsProperty<List<CharSequence>>() {
        // This follows the same pattern as the String list getter: the unmodifiable view blocks
        // writes through the returned list, and null passes through when the key is missing.
        override fun Bundle.getValue(key: String) =
            getCharSequenceArrayList(key)?.let(Collections::unmodifiableList)
        // The value is copied into a fresh `ArrayList` because `putCharSequenceArrayList` requires
        // that type, and the copy detaches the stored list from the caller's list.
        override fun Bundle.setValue(key: String, value: List<CharSequence>) =
            putCharSequenceArrayList(key, ArrayList(value))
    }

fun charSequenceListFragmentArguments(defaultValue: List<CharSequence>): ReadWriteProperty<Fragment, List<CharSequence>> =
    object : NonNullFragmentArgumentsProperty<List<CharSequence>>(defaultValue) {
        // This returns the stored `ArrayList` directly without an unmodifiable wrapper, matching
        // the String list default variant above.
        override fun Bundle.getValue(key: String) = getCharSequenceArrayList(key)
        override fun Bundle.setValue(key: String, value: List<CharSequence>) =
            putCharSequenceArrayList(key, ArrayList(value))
    }

/**
 * The type parameter is erased at runtime, so `getParcelable<P>` does not check the stored
 * object's class. A value written under the same key with another Parcelable type fails with
 * `ClassCastException` only where the result is used as P.
 */
fun <P : Parcelable> parcelableFragmentArguments(): ReadWriteProperty<Fragment, P?> =
    object : NullableFragmentArgumentsProperty<P>() {
        override fun Bundle.getValue(key: String) = getParcelable<P>(key)
        // `putParcelable` keeps a reference to the object; the object is flattened only when the
        // bundle itself is parceled, so before that point mutations of the object are visible to
        // readers.
        override fun Bundle.setValue(key: String, value: P) = putParcelable(key, value)
    }

fun <P : Parcelable> parcelableFragmentArguments(defaultValue: P): ReadWriteProperty<Fragment, P> =
    object : NonNullFragmentArgumentsProperty<P>(defaultValue) {
        override fun Bundle.getValue(key: String) = getParcelable<P>(key)
        override fun Bundle.setValue(key: String, value: P) = putParcelable(key, value)
    }

fun <P : Parcelable> parcelableListFragmentArguments(): ReadWriteProperty<Fragment, List<P>?> =
    object : NullableFragmentArgumentsProperty<List<P>>() {
        // The list returned here is the bundle's own `ArrayList` with no unmodifiable wrapper,
        // unlike the String and CharSequence list getters.
        override fun Bundle.getValue(key: String) = getParcelableArrayList<P>(key)
        // The list is copied into an `ArrayList` because `putParcelableArrayList` accepts only
        // that type; the elements themselves are shared, not copied.
        override fun Bundle.setValue(key: String, value: List<P>) =
            putParcelableArrayList(key, ArrayList(value))
    }

/**
 * The default list is returned as-is by the base property whenever the key is missing. Callers
 * should therefore not mutate it, because every later read of a missing key would see the change.
 */
fun <P : Parcelable> parcelableListFragmentArguments(defaultValue: List<P>): ReadWriteProperty<Fragment, List<P>> =
    object : NonNullFragmentArgumentsProperty<List<P>>(defaultValue) {
        override fun Bundle.getValue(key: String) = getParcelableArrayList<P>(key)
        override fun Bundle.setValue(key: String, value: List<P>) =
            putParcelableArrayList(key, ArrayList(value))
    }

// Runs the block on the fragment's arguments, creating and attaching an empty bundle first if there is none.
internal fun Fragment.withArguments(block: Bundle.() -> Unit) {
    (arguments ?: Bundle().also { arguments = it }).block()
}
