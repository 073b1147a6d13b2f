package se.sj.android.ui

/**
 * An [android.util.IntProperty] built from a getter and a setter, for animating an int value of an
 * object (e.g. with ObjectAnimator.ofInt) without boxing.
 */
class IntProperty<T>(
    name: String,
    private val getter: (T) -> Int,
    private val setter: (T, Int) -> Unit,
) : android.util.IntProperty<T>(name) {

    override fun setValue(obj: T, value: Int) {
        setter(obj, value)
    }

    override fun get(obj: T): Int = getter(obj)
}
