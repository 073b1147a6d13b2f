/*
 * Maps RxJava streams of SQLDelight queries to their results: every emitted query is run again
 * inside map, and its rows become an Optional or an ImmutableList. observeAsList instead starts
 * from a query and lets SQLDelight emit it on each change.
 */
@file:JvmName("RxQueryExt")

package se.sj.android.persistence.extensions

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.Optional
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.runtime.rx.asObservable
import com.squareup.sqldelight.runtime.rx.mapToList
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.schedulers.Schedulers

/*
 * The same extensions as in RxQueryExt.kt, for the queries of the SQLDelight 1 tables.
 */

@CheckReturnValue
fun <T : Any> Observable<Query<T>>.mapToBTOptional(): Observable<Optional<T>> {
    return map {
        // No row gives Empty; more than one row makes SQLDelight throw, which ends the stream with
        // an error.
        val value = it.executeAsOneOrNull()
        if (value == null) Optional.Empty else Optional.Present(value)
    }
}

@CheckReturnValue
fun <T : Any> Observable<Query<T>>.mapToImmutableList(): Observable<ImmutableList<T>> {
    return mapToImmutableList { it }
}

@CheckReturnValue
fun <T : Any, R : Any?> Observable<Query<T>>.mapToImmutableList(mapper: (T) -> R): Observable<ImmutableList<R>> {
    return map { query ->
        val builder = ImmutableList.builder<R>()
        // use closes the cursor even when a mapper throws.
        query.execute().use { cursor ->
            while (cursor.next()) {
                builder.add(mapper(query.mapper(cursor)))
            }
        }
        builder.build()
    }
}

@CheckReturnValue
fun <T : Any> Query<T>.observeAsList(scheduler: Scheduler = Schedulers.io()): Observable<List<T>> = asObservable(scheduler).mapToList()
