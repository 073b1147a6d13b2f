package se.sj.android.engineering

import android.content.Context
import android.view.MotionEvent
import android.view.View
import se.sj.android.SJApplication

/**
 * Connects the engineering mode triggers: [enableTrigger] turns engineering mode on, and the open
 * trigger runs [onOpen] once engineering mode is on. Without an open trigger, a double tap on the
 * touches passed to [onTouch] opens it.
 */
class EngineeringModeListener @JvmOverloads constructor(
    context: Context,
    private val enableTrigger: ViewTrigger? = null,
    openTrigger: ViewTrigger? = null,
    private val onOpen: () -> Unit = { context.startActivity(EngineeringModeActivity.createIntent(context)) },
) {
    private val touchProxy = TouchProxy()
    private val openTrigger: ViewTrigger = openTrigger ?: DoubleTapViewTrigger(touchProxy)
    private val preferences = SJApplication.getSjComponent(context).getPreferences()

    init {
        enableTrigger?.setListener {
            preferences.setEngineeringModeEnabled(true)
            true
        }
        this.openTrigger.setListener {
            if (preferences.isEngineeringModeEnabled()) {
                onOpen()
                true
            } else {
                false
            }
        }
    }

    fun onTouch(view: View, event: MotionEvent): Boolean = touchProxy.handleMotionEvent(event)

    /**
     * Detaches this listener from its triggers.
     */
    fun cancel() {
        enableTrigger?.unsetListener()
        openTrigger.unsetListener()
    }
}
