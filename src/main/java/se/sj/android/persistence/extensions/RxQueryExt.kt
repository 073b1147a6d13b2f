/*
 * Adds RxJava operators that turn a stream of SQLDelight queries into rows: each emission runs the
 * query inside map, so execution happens on whichever thread emits. Results come out as an
 * Optional of one row, an ImmutableList or a plain List.
 */
package se.sj.android.persistence.extensions

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.rx2.asObservable
import app.cash.sqldelight.rx2.mapToList
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.schedulers.Schedulers

@CheckReturnValue
fun <T : Any> Observable<Query<T>>.mapToBTOptional(): Observable<Optional<T>> {
    return map {
        // executeAsOneOrNull yields null for zero rows, which becomes Optional.Empty, and throws
        // when the query returns more than one row.
        val value = it.executeAsOneOrNull()
        if (value == null) Optional.Empty else Optional.Present(value)
    }
}

@CheckReturnValue
fun <T : Any> Observable<Query<T>>.mapToImmutableList(): Observable<ImmutableList<T>> {
    // An identity mapper keeps each row as the query's own type.
    return mapToImmutableList { it }
}

@CheckReturnValue
fun <T : Any, R : Any?> Observable<Query<T>>.mapToImmutableList(mapper: (T) -> R): Observable<ImmutableList<R>> {
    return map { query ->
        val builder = ImmutableList.builder<R>()
        query.execute { cursor ->
            while (cursor.next().value) {
                // Each row passes through the query's mapper first, then the caller's mapper; the
                // caller's mapper may return null since R is nullable.
                builder.add(mapper(query.mapper(cursor)))
            }
            // The callback's result is unused; the rows leave through the builder.
            QueryResult.Value(Unit)
        }
        return@map builder.build()
    }
}

/**
 * Query emissions are delivered on the given scheduler, the IO scheduler by default, and each is
 * mapped to a list of rows.
 */
@CheckReturnValue
fun <T : Any> Query<T>.observeAsList(scheduler: Scheduler = Schedulers.io()): Observable<List<T>> = asObservable(scheduler).mapToList()
