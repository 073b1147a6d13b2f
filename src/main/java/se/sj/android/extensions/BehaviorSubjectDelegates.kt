package se.sj.android.extensions

import com.melsanor.apputils.common.util.Optional
import io.reactivex.subjects.BehaviorSubject
import kotlin.reflect.KProperty

/**
 * Lets a subject of optional values back a nullable property: reading gives the current value,
 * null when it is absent, and writing emits the new value.
 */
operator fun <T : Any> BehaviorSubject<Optional<T>>.getValue(thisRef: Any?, property: KProperty<*>): T? = value?.value

operator fun <T : Any> BehaviorSubject<Optional<T>>.setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
    onNext(Optional.ofNullable(value))
}
