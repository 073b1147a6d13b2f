package se.sj.android.engineering

import android.view.ViewConfiguration
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * A generic trigger that fires when two taps follow each other within the system's double-tap
 * timeout.
 */
open class DoubleTapViewTrigger(protected val touchProxy: TouchProxy) : ViewTrigger() {

    /**
     * Time of the last completed tap; null when no tap waits for its second one.
     */
    private var lastTapUpTime: LocalDateTime? = null

    init {
        touchProxy.addListener(object : TouchProxyListener {

            override fun onDown(): Boolean = false

            override fun onUp(): Boolean {
                val now = LocalDateTime.now()
                val previous = lastTapUpTime
                if (previous != null &&
                    ChronoUnit.MILLIS.between(previous, now) <= ViewConfiguration.getDoubleTapTimeout()) {
                    lastTapUpTime = null
                    return trigger()
                }
                lastTapUpTime = now
                return false
            }

            override fun onMove(): Boolean = false
        })
    }
}
