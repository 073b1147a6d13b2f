package com.melsanor.apputils.common.service

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import androidx.annotation.MainThread
import com.melsanor.apputils.common.BonAppUtilsErrorReporting
import com.melsanor.apputils.common.concurrent.ensureMainThread
import timber.log.Timber

private const val CONNECTION_RETRIES = 5

/**
 * Helper class that makes it easy to bind and maintain a connection to a service.
 *
 * If the service disconnects the connector will try to reconnect.
 *
 * Start and stop should be balanced and only done from the main thread
 */
class ServiceConnector<T : Binder>(
    private val context: Context,
    private val listener: IServiceConnectorListener<T>?,
    private val intent: Intent
) : ServiceConnection {

    /**
     * Counts the reconnect attempts left after unexpected disconnects; reset on a successful
     * connect and on stop, so five failures in a row end the retries.
     */
    private var triesLeft = CONNECTION_RETRIES

    /**
     * Starts true so a disconnect before start never triggers a reconnect.
     */
    private var isStopped = true

    /**
     * True while a binding made by [connectToService] has not been released by an unbind.
     */
    private var isBound = false

    /**
     * Get current connection. This method should only be used to get the service object while the service is guaranteed to be started.
     *
     * Expects the caller to be of the main thread
     *
     * @return the current connection
     */
    @get:MainThread
    var binder: T? = null
        get() {
            // Reads and writes are confined to the main thread, which is where the binding
            // callbacks and start/stop are expected to run.
            ensureMainThread()
            return field
        }
        private set(value) {
            ensureMainThread()

            field = value
        }

    val isConnected: Boolean
        get() = binder != null

    constructor(
        context: Context,
        listener: IServiceConnectorListener<T>?,
        cls: Class<out Service>
    ) : this(context, listener, Intent(context, cls))

    private fun connectToService() {
        // Already bound with a live binder, so a second bind would add a duplicate connection.
        if (isConnected) {
            return
        }

        // A true result means the callbacks will follow; only a false result is treated as
        // failure, and it is not retried.
        if (context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            isBound = true
            return
        }

        Timber.w("Could not start service %s", intent.component)
        BonAppUtilsErrorReporting.logErrorState(
            "Could not start service %s",
            intent.component
        )
    }

    /**
     * Start attempt to bind to the service. Allowed to be called from the main thread only
     *
     */
    @MainThread
    fun start() {
        ensureMainThread()

        isStopped = false

        connectToService()
    }

    /**
     * Stop this [ServiceConnector] from connecting to the service
     *
     * Expects the caller to be of the main thread
     *
     */
    @MainThread
    fun stop() {
        ensureMainThread()

        isStopped = true
        // Resetting here lets a later start get the full retry budget again.
        triesLeft = CONNECTION_RETRIES

        disconnectFromService()
    }

    private fun disconnectFromService() {
        // Unbinding happens whenever a binding is held, even before connect or after a disconnect.
        if (isBound) {
            context.unbindService(this)
            isBound = false
        }
        binder = null
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        Timber.d("Service %s connected", name)

        // Unchecked cast: the service must return a binder of type T or later use fails with a
        // ClassCastException.
        binder = service as T
        // A successful connect restores the full retry budget.
        triesLeft = CONNECTION_RETRIES

        listener?.onServiceConnected(this, binder!!)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        Timber.d("Service %s disconnected", name)

        // Cleared and reported before the stopped check so listeners hear of every disconnect,
        // even after stop.
        binder = null
        listener?.onServiceDisconnected(this)

        if (isStopped) {
            return
        }

        // Make an effort to reconnect.

        if (triesLeft > 0) {
            // With five tries, the sixth disconnect in a row without a connect in between gives
            // up.
            triesLeft--
            connectToService()
        } else {
            Timber.w("Gave up trying to connect to service %s", intent.component)
            BonAppUtilsErrorReporting.logErrorState(
                "Gave up trying to connect to service %s",
                intent.component
            )
        }
    }

    interface IServiceConnectorListener<T : Binder> {
        /**
         * @param connector the [ServiceConnector] serving this [binder]
         * @param binder the service binder that has been connected
         */
        fun onServiceConnected(connector: ServiceConnector<T>, binder: T)

        /**
         * @param connector the [ServiceConnector] that has been stopped
         */
        fun onServiceDisconnected(connector: ServiceConnector<T>)
    }
}
