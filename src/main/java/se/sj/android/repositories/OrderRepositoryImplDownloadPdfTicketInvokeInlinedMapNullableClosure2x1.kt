package se.sj.android.repositories

import com.melsanor.apputils.rxjava.util.toMaybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Returns a `Maybe` that will complete with the URL of the `String` received from upstream.
 * Completes empty if the `String` isn't a valid URL.
 */
class OrderRepositoryImplDownloadPdfTicketInvokeInlinedMapNullableClosure2x1<T, R>: Function<T, MaybeSource<out R>> {
    /**
     * The unchecked casts hold only when T is String and R is HttpUrl. Any other input type fails
     * with ClassCastException at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T & Any): MaybeSource<out R> = (t as String)
        .toHttpUrlOrNull()
        .toMaybe() as MaybeSource<out R>
}
