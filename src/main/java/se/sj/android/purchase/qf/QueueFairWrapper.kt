/*
 * Decides whether to run the queue-fair client and turns its listener callbacks into an RxJava
 * stream of QueueFairResult values. enqueue checks the local preference first and reads the
 * UserQueue node from the realtime database only when that preference is null. Otherwise, a client
 * is built whose listener forwards each callback to the emitter, optionally preceded by a
 * ShowStatus message, and then go() is called. The client-backed stream only calls onNext here and
 * never signals completion, so callers must dispose of it.
 */
package se.sj.android.purchase.qf

import android.app.Activity
import com.melsanor.apputils.common.util.Optional
import com.qf.adapter.android.QueueFairClient
import com.qf.adapter.android.QueueFairClientListener
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.QueueFairConfig
import se.sj.android.persistence.realtime.RealtimeDatabaseManager
import se.sj.android.persistence.realtime.nodes.UserQueue
import se.sj.android.util.Application
import timber.log.Timber

/**
 * Scoped as a singleton, so every injection site shares one config, one settings strategy and one
 * database manager.
 */
@Singleton
class QueueFairWrapper @Inject constructor(
    private val config: QueueFairConfig,
    private val queueFairSettings: QueueFairSettings,
    private val realtimeDatabaseManager: RealtimeDatabaseManager,
) {

    /**
     * Uses the configured account and queue system names unless a caller overrides them, and
     * passes null as the client's second constructor argument.
     */
    private fun getQueueFairClient(
        parent: Activity,
        accountSystemName: String = config.accountSystemName,
        queueSystemName: String = config.queueSystemName,
        variant: String,
        listener: QueueFairClientListener
    ): QueueFairClient = QueueFairClient(
        parent, null, accountSystemName, queueSystemName, variant, listener
    )

    /**
     * Three-way choice on the nullable preference: false gives a single Disabled and completes,
     * true starts queueing at once, and null defers to the database node checked by the injected
     * settings strategy.
     */
    fun enqueue(parent: Activity): Observable<out QueueFairResult> = when (queueFairSettings.isQueueFairEnabledInPreferences()) {
        false -> Observable.just(QueueFairResult.Disabled)
        true -> enqueueWithQueueFairClient(parent)
        // No local preference: fall back to the Firebase setting
        null -> fetchUserQueueConfig().flatMapObservable {
            // Optional.Empty covers both a missing node and a failed read, because
            // fetchUserQueueConfig maps errors to empty.
            when (it) {
                is Optional.Present -> when (queueFairSettings.isQueueFairEnabledInFirebase(it.value)) {
                    false -> Observable.just(QueueFairResult.Disabled)
                    true -> enqueueWithQueueFairClient(parent)
                }
                is Optional.Empty -> Observable.just(QueueFairResult.Disabled)
            }
        }
    }

    /**
     * Adapts the seven lambdas into one listener, and the variant is chosen from the application
     * locale at call time unless a locale is passed in.
     */
    private fun createQueueFairClient(
        parent: Activity,
        locale: Locale = Application.getApplicationLocale(),
        onNoInternet: () -> Unit,
        onNoSettings: () -> Unit,
        onPass: (String?) -> Unit,
        onError: (String?) -> Unit,
        onShow: () -> Unit,
        onAbandon: (String?) -> Unit,
        onJoin: (Int) -> Unit
    ): QueueFairClient {
        return getQueueFairClient(
            parent = parent,
            variant = getVariant(locale),
            listener = object : QueueFairClientListener {
                // Each override forwards its argument unchanged to the lambda of the same name.
                override fun onNoInternet() = onNoInternet()
                override fun onNoSettings() = onNoSettings()
                override fun onPass(passType: String?) = onPass(passType)
                override fun onError(s: String?) = onError(s)
                override fun onShow() = onShow()
                override fun onAbandon(cause: String?) = onAbandon(cause)
                override fun onJoin(request: Int) = onJoin(request)
            }
        )
    }

    /**
     * Every subscription builds and starts a new client, and only if the subscriber is still live.
     * Each callback emits the optional ShowStatus first and then the result. For example, with
     * showStatus on, a pass arrives as ShowStatus("Pass") followed by Pass(passType).
     */
    private fun enqueueWithQueueFairClient(parent: Activity): Observable<QueueFairResult> = Observable.create { subscriber ->
        if (!subscriber.isDisposed) {
            createQueueFairClient(
                parent,
                onNoInternet = {
                    emitShowStatus(subscriber, "No internet")
                    subscriber.onNext(QueueFairResult.NoInternet)
                },
                onNoSettings = {
                    emitShowStatus(subscriber, "No settings")
                    subscriber.onNext(QueueFairResult.NoSettings)
                },
                onPass = {
                    emitShowStatus(subscriber, "Pass")
                    subscriber.onNext(QueueFairResult.Pass(it))
                },
                onError = {
                    emitShowStatus(subscriber, "Error")
                    subscriber.onNext(QueueFairResult.Error(it))
                },
                onShow = {
                    emitShowStatus(subscriber, "Show")
                    subscriber.onNext(QueueFairResult.Show)
                },
                onAbandon = {
                    emitShowStatus(subscriber, "Abandon")
                    subscriber.onNext(QueueFairResult.Abandon(it))
                },
                onJoin = {
                    emitShowStatus(subscriber, "Join")
                    subscriber.onNext(QueueFairResult.Join(it))
                }
            ).go()
        }
    }

    /**
     * Logs and emits a ShowStatus only when config.showStatus is set. Otherwise the callback emits
     * just its result.
     */
    private fun emitShowStatus(subscriber: ObservableEmitter<QueueFairResult>, statusMessage: String) {
        if (config.showStatus) {
            Timber.d(statusMessage)
            subscriber.onNext(QueueFairResult.ShowStatus(statusMessage))
        }
    }

    /**
     * Any read error becomes Optional.empty, so enqueue treats a failure like a missing node and
     * resolves to Disabled.
     */
    private fun fetchUserQueueConfig(): Single<Optional<UserQueue>> {
        return realtimeDatabaseManager.getUserQueue()
            .onErrorResumeNext { Single.just(Optional.empty()) }
    }

    /**
     * Looks up the variant by lowercased language code and falls back to defaultVariant. For
     * example, a Swedish locale looks up "sv", and a language with no entry uses the default.
     */
    private fun getVariant(locale: Locale): String {
        val variants = config.variants
        val language = locale.language.lowercase(Locale.ROOT)
        return variants[language] ?: config.defaultVariant
    }

    /**
     * Delegates to the static client reset and has no effect on any enqueue stream already
     * subscribed.
     */
    fun resetQueueFair(parent: Activity) {
        QueueFairClient.resetQueueFair(parent)
    }

    /**
     * Delegates to the static adapter reset on the client class.
     */
    fun resetAdapter(parent: Activity) {
        QueueFairClient.resetAdapter(parent)
    }
}
