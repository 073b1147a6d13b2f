package se.sj.android.repositories

import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.retry
import com.melsanor.apputils.rxjava.util.suppressDispose
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import se.sj.android.api.services.SJMGApiService
import se.sj.android.extensions.observeOnMain

@Singleton
class PushMessageRepositoryImpl @Inject constructor(
        private val sjmgApiService: SJMGApiService,
        @Named("DeviceId") private val deviceId: Lazy<String>,
) : PushMessageRepository {

    /**
     * Emits 0 after a successful mark-as-read; being a PublishSubject, it reaches only current
     * subscribers and replays nothing.
     */
    private val badgeClearedObservable = PublishSubject.create<Int>()

    // The first of the fetched count or a badge reset, followed by every later badge reset
    override val bookingInfoPushMessageCountObservable: Observable<Int> by lazy {
        // deviceId.get() is deferred into the callable so the lazy lookup runs on the io
        // scheduler, not the caller's thread.
        Single.fromCallable { deviceId.get() }
                .subscribeOn(Schedulers.io())
                .flatMap { deviceId ->
                    sjmgApiService.getBookingInfoMessageCount(deviceId)
                            .retry(backoff = ExponentialBackoff(2, TimeUnit.SECONDS))
                }
                .map { it.totalCount }
                .toObservable()
                .mergeWith(badgeClearedObservable)
                .firstOrError()
                .toObservable()
                .concatWith(badgeClearedObservable)
                .observeOnMain()
    }

    override fun markBookingInfoMessagesRead(): Completable {
        // suppressDispose is applied after the main-thread hop and the badge reset, and the badge
        // reset is pushed only once the server call completes.
        return sjmgApiService.markBookingInfoMessagesRead(deviceId.get())
                .observeOnMain()
                .doOnComplete { badgeClearedObservable.onNext(0) }
                .suppressDispose()
    }
}
