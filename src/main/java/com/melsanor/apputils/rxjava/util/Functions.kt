/*
 * Supplies shared RxJava functional objects and thin forwarding helpers. Identity, the fixed
 * true/false predicates and the empty callbacks each come from one stored instance, cast to
 * whatever type arguments the caller asks for. Repeated calls therefore hand back the same object
 * and allocate nothing. The remaining extensions forward to the interface method of the same name.
 * Kotlin resolves a call to a member before an extension with the same signature, so each body
 * reaches the interface's own method.
 */
@file:JvmName("Functions")

package com.melsanor.apputils.rxjava.util

import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.BooleanSupplier
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5
import io.reactivex.functions.Function6
import io.reactivex.functions.Function7
import io.reactivex.functions.Function8
import io.reactivex.functions.Function9
import io.reactivex.functions.IntFunction
import io.reactivex.functions.LongConsumer
import io.reactivex.functions.Predicate
import java.util.concurrent.Callable

/**
 * Held as Identity<Any?> so one instance can serve every T; the cast in identity() is unchecked
 * because generic type arguments are erased at runtime.
 */
private val identity: Identity<Any?> = Identity()

fun <T> identity(): Identity<T>
    = identity as Identity<T>


/**
 * Created once, so truePredicate() and falsePredicate() return these exact objects whatever T the
 * caller requests.
 */
private val truePredicate: FixedPredicate<Any?> = FixedPredicate(true)
private val falsePredicate: FixedPredicate<Any?> = FixedPredicate(false)

fun <T> truePredicate(): FixedPredicate<T>
    = truePredicate as FixedPredicate<T>

fun <T> falsePredicate(): FixedPredicate<T>
    = falsePredicate as FixedPredicate<T>


/**
 * The returned predicate calls the receiver on every test and inverts the answer: if the receiver
 * returns true for 5, the result returns false for 5. Exceptions thrown by the receiver pass
 * straight through.
 */
fun <T> Predicate<T>.not(): Predicate<T>
    = Predicate { !this@not.test(it) }


/**
 * Every call returns the same Empty object. The cast to Action is checked at runtime, whereas the
 * type arguments in the casts to Consumer and BiConsumer below are not.
 */
@Suppress("UNCHECKED_CAST")
fun emptyAction(): Action
    = Empty as Action

@Suppress("UNCHECKED_CAST")
fun <T> emptyConsumer(): Consumer<T>
    = Empty as Consumer<T>

@Suppress("UNCHECKED_CAST")
fun <T1, T2> emptyBiConsumer(): BiConsumer<T1, T2>
    = Empty as BiConsumer<T1, T2>


/**
 * The T : Any bound keeps nullable arguments out at compile time; the same bound appears on every
 * wider-arity overload below and on the predicate helpers.
 */
fun <T : Any, R> Function<T, R>.apply(argument: T): R
    = apply(argument)

fun <T1 : Any, T2 : Any, R> BiFunction<T1, T2, R>.apply(arg1: T1, arg2: T2): R
    = apply(arg1, arg2)

fun <T1 : Any, T2 : Any, T3 : Any, R> Function3<T1, T2, T3, R>.apply(arg1: T1, arg2: T2, arg3: T3): R
    = apply(arg1, arg2, arg3)

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R> Function4<T1, T2, T3, T4, R>.apply(arg1: T1, arg2: T2, arg3: T3, arg4: T4): R
    = apply(arg1, arg2, arg3, arg4)

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R> Function5<T1, T2, T3, T4, T5, R>.apply(arg1: T1, arg2: T2, arg3: T3, arg4: T4, arg5: T5): R
    = apply(arg1, arg2, arg3, arg4, arg5)

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, R> Function6<T1, T2, T3, T4, T5, T6, R>.apply(arg1: T1, arg2: T2, arg3: T3, arg4: T4, arg5: T5, arg6: T6): R
    = apply(arg1, arg2, arg3, arg4, arg5, arg6)

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, T7 : Any, R> Function7<T1, T2, T3, T4, T5, T6, T7, R>.apply(arg1: T1, arg2: T2, arg3: T3, arg4: T4, arg5: T5, arg6: T6, arg7: T7): R
    = apply(arg1, arg2, arg3, arg4, arg5, arg6, arg7)

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, T7 : Any, T8 : Any, R> Function8<T1, T2, T3, T4, T5, T6, T7, T8, R>.apply(arg1: T1, arg2: T2, arg3: T3, arg4: T4, arg5: T5, arg6: T6, arg7: T7, arg8: T8): R
    = apply(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8)

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, T7 : Any, T8 : Any, T9 : Any, R> Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R>.apply(arg1: T1, arg2: T2, arg3: T3, arg4: T4, arg5: T5, arg6: T6, arg7: T7, arg8: T8, arg9: T9): R
    = apply(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9)


fun <R> Callable<R>.call(): R
    = call()


fun <T> Consumer<T>.accept(t: T)
    = accept(t)

fun <T1, T2> BiConsumer<T1, T2>.accept(o1: T1, o2: T2)
    = accept(o1, o2)

fun LongConsumer.accept(l: Long)
    = accept(l)

fun Action.run()
    = run()


fun <T : Any> Predicate<T>.test(item: T): Boolean
    = test(item)

fun <T1 : Any, T2 : Any> BiPredicate<T1, T2>.test(t1: T1, t2: T2): Boolean
    = test(t1, t2)

fun BooleanSupplier.getAsBoolean(): Boolean
    = getAsBoolean()


/**
 * Takes a primitive Int argument, so unlike the Function overloads there is no non-null bound to
 * satisfy.
 */
fun <T> IntFunction<T>.apply(argument: Int): T
    = apply(argument)
