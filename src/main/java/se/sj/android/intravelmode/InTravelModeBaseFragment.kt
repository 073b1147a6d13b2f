/*
 * Shares the peek-view and expansion state of the In Travel Mode fragments. The open members
 * default to zero or false for subclasses to override, and each subclass must supply a priority
 * level and the enable and disable hooks.
 */
package se.sj.android.intravelmode

import se.sj.android.ui.BaseFragment

/**
 * Base Fragment class for all fragments in the In Travel Mode view
 */
abstract class InTravelModeBaseFragment : BaseFragment() {
    /**
     * Declared from lowest to highest, so compareTo ranks HIGH above LOW.
     */
    enum class PeekViewPriorityLevel {
        LOW,
        NORMAL,
        HIGH,
    }

    open var percentExpanded = 0f

    open val isPeekViewVisible: Boolean = false

    abstract val peekViewPriorityLevel: PeekViewPriorityLevel

    open var percentArrivalShown = 0f

    open var peekViewPercentVisible = 0f

    open val peekHeight: Int = 0

    abstract fun disablePeekView()

    abstract fun enablePeekView()


    open var isShowingRemarks = false

    var myITMID: Int = 0

}
