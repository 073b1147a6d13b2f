package se.sj.android.api

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import se.sj.android.api.objects.SJAPITransport
import se.sj.android.api.objects.Transport

/**
 * Turns a fetched transport into a usable one, dropping it when no token came back.
 */
internal object SJApiServiceGetTransportClosure2 :
    Function1<SJAPITransport, MaybeSource<Transport>> {
    override fun invoke(sjapiTransport: SJAPITransport): Maybe<Transport> {
        // Destructuring relies on the component order of SJAPITransport: carriages first, token
        // second.
        val (carriages, token) = sjapiTransport
        // A transport without a token can't be used, so it yields nothing
        return if (token == null) Maybe.empty() else Maybe.just(Transport(carriages, token))
    }
}
