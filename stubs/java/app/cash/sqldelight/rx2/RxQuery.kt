// Stand-in for SQLDelight 2's RxJava 2 extensions (app.cash.sqldelight:rxjava2-extensions), which no
// registry serves here: the Query-to-Observable bridge and list mapping the app calls, built on the
// SQLDelight 2 Query listener API.
@file:JvmName("RxQuery")

package app.cash.sqldelight.rx2

import app.cash.sqldelight.Query
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Scheduler
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.schedulers.Schedulers

/**
 * Emits the query at once and again each time its tables change, on [scheduler]. The listener is
 * removed when the subscriber disposes.
 */
@CheckReturnValue
fun <T : Any> Query<T>.asObservable(scheduler: Scheduler = Schedulers.io()): Observable<Query<T>> {
  return Observable.create(QueryOnSubscribe(this)).observeOn(scheduler)
}

/** The same as [asObservable]. */
@CheckReturnValue
fun <T : Any> Query<T>.toObservable(scheduler: Scheduler = Schedulers.io()): Observable<Query<T>> =
  asObservable(scheduler)

@CheckReturnValue
fun <T : Any> Observable<Query<T>>.mapToList(): Observable<List<T>> = map { it.executeAsList() }

@CheckReturnValue
fun <T : Any> Observable<Query<T>>.mapToOne(): Observable<T> = map { it.executeAsOne() }

private class QueryOnSubscribe<T : Any>(private val query: Query<T>) : ObservableOnSubscribe<Query<T>> {
  override fun subscribe(emitter: ObservableEmitter<Query<T>>) {
    val listener = QueryListener(emitter, query)
    query.addListener(listener)
    emitter.setCancellable { query.removeListener(listener) }
    emitter.onNext(query)
  }
}

private class QueryListener<T : Any>(
  private val emitter: ObservableEmitter<Query<T>>,
  private val query: Query<T>,
) : Query.Listener {
  override fun queryResultsChanged() {
    emitter.onNext(query)
  }
}
