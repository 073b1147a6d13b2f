/*
 * Fires the trigger when a touch is released more than pressTimeSeconds whole seconds after the
 * latest down event, listening through the given TouchProxy from construction on.
 */
package se.sj.android.engineering

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * A generic trigger attachable to any view
 *
 * @param pressTimeSeconds How many seconds to press for the trigger to fire.
 */
class LongPressViewTrigger(touchProxy: TouchProxy, private val pressTimeSeconds: Int) : ViewTrigger() {

    private var lastTouchDownTime: LocalDateTime? = null

    init {
        touchProxy.addListener(object : TouchProxyListener {

            override fun onDown(): Boolean {
                lastTouchDownTime = LocalDateTime.now()
                return false
            }

            override fun onUp(): Boolean {
                // SECONDS.between truncates, so with pressTimeSeconds = 2, a 2.9 s press counts as
                // 2 and does not fire; a release with no recorded down never fires.
                if (lastTouchDownTime?.let {
                        ChronoUnit.SECONDS.between(it, LocalDateTime.now()) > pressTimeSeconds
                    } == true) {
                    trigger()
                    return true
                }
                return false
            }

            override fun onMove(): Boolean {
                return false
            }
        })
    }
}
