/*
 * Keeps this device's push registration on the server up to date. The Firebase push token is
 * turned into a registration parameter and sent to the subscriptions API, with retries and
 * exponential backoff. The key that comes back is stored in preferences. Construction starts two
 * triggers that re-run this chain: a change to the auto-subscribe preference, and a local login or
 * logout broadcast.
 */
package se.sj.android.traffic.subscriptions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.retry
import com.google.firebase.messaging.FirebaseMessaging

import dagger.Lazy

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import java.io.IOException
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import se.sj.android.api.EmptyResponseBodyException
import se.sj.android.api.ErrorUtils
import se.sj.android.api.SJMGApiException
import se.sj.android.api.objects.SJMGDeviceRegistration
import se.sj.android.api.parameters.DeviceRegistrationParameter
import se.sj.android.api.services.RouteSubscriptionsApiService
import se.sj.android.core.ProductFlavor
import se.sj.android.preferences.Preferences
import se.sj.android.util.RouteSubscriptionUtils
import se.sj.android.util.observeToken

@Singleton
class DeviceRegistrationManager @Inject constructor(
    firebaseMessaging: FirebaseMessaging,
    private val service: RouteSubscriptionsApiService,
    private val broadcastManager: LocalBroadcastManager,
    private val preferences: Preferences,
    @Named("DeviceId") private val deviceId: Lazy<String>,
    private val productFlavor: ProductFlavor
) {

    /**
     * Collects every subscription started here and is never cleared, so the triggers run for as
     * long as the singleton lives.
     */
    private val neverDisposable = CompositeDisposable()

    /**
     * The map body runs for each emitted token, so the auto-subscribe setting is read at send time
     * and a changed preference reaches the next registration.
     */
    private val deviceRegistrationParameter: Single<DeviceRegistrationParameter> = firebaseMessaging.observeToken
        .map { pushId ->
            DeviceRegistrationParameter(
                productFlavor.versionName,
                preferences.shouldAutoSubscribeOnTrafficInfoUpdates(),
                deviceId.get(),
                "Android",
                RouteSubscriptionUtils.OS_VERSION,
                pushId
            )
        }

    /**
     * Nothing is sent until this is subscribed, and each subscriber runs its own request, so
     * callers can force a re-registration by subscribing.
     */
    val updateDeviceRegistration: Single<SJMGDeviceRegistration> = deviceRegistrationParameter
        .flatMap { parameter -> service.registerUserDevice(parameter) }
        .doOnError { e ->
            if (e !is IOException && e !is EmptyResponseBodyException) {
                // Network failures and empty bodies are expected and go unreported. Because
                // doOnError sits before retry, any other error is reported once for every failed
                // attempt, not only the last one.
                ErrorUtils.onRxError(e)
            }
        }
        // Retry with backoff unless the server reports that this app version is retired
        .retry(
            backoff = ExponentialBackoff(3, TimeUnit.SECONDS, 0, 60),
            retryIf = { throwable ->
                (throwable as? SJMGApiException)?.let { !ErrorUtils.isRetirement(it) } ?: true
            }
        )
        .doOnSuccess { registration ->
            preferences.setDeviceRegistration(registration.deviceKey, registration.keyIdentifier)
        }

    /**
     * This must come after the property initialisers, because both listeners subscribe to
     * updateDeviceRegistration.
     */
    init {
        addPreferencesListener()
        addAccountSwitchListener()
    }

    /**
     * switchMapSingle drops a registration still in flight when the preference emits again, so
     * only the request for the latest setting completes.
     */
    private fun addPreferencesListener() {
        neverDisposable.add(
            preferences.observeShouldAutoSubscribeOnTrafficInfoUpdates()
                .switchMapSingle { updateDeviceRegistration }
                .subscribe({ }, { throwable -> ErrorUtils.onRxError(throwable) })
        )
    }

    /**
     * The receiver is never unregistered, which matches the singleton's lifetime.
     */
    private fun addAccountSwitchListener() {
        val broadcastReceiver = SubscriptionsManagerReceiver()
        val intentFilter = IntentFilter().apply {
            addAction("se.sj.android.intent.action.USER_LOGGED_IN")
            addAction("se.sj.android.intent.action.USER_LOGGED_OUT")
        }
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter)
    }

    inner class SubscriptionsManagerReceiver : BroadcastReceiver() {

        /**
         * Login and logout both trigger a fresh registration, and any other action is ignored.
         */
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "se.sj.android.intent.action.USER_LOGGED_IN",
                "se.sj.android.intent.action.USER_LOGGED_OUT" -> {
                    // Unlike the preference listener, each broadcast adds its own subscription, so
                    // quick successive broadcasts can run overlapping registrations.
                    neverDisposable.add(
                        updateDeviceRegistration.subscribe({ }, ErrorUtils::onRxError)
                    )
                }
            }
        }
    }
}
