/*
 * Base for holders that show a journey segment's card contents. It gives subclasses a transport
 * icon lookup and, by default, opts out of custom transitions.
 */
package se.sj.android.intravelmode.ui

import android.graphics.drawable.Drawable
import android.transition.Transition
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import se.sj.android.R
import se.sj.android.api.objects.TransportInformation
import se.sj.android.intravelmode.models.SegmentInfo

abstract class SegmentCardContentsViewHolder(fragment: Fragment, root: View) :
    ITMViewHolder<SegmentInfo>(fragment, root), TransitionsViewHolder {

    protected fun getTransportDrawable(segmentInfo: SegmentInfo): Drawable? {
        // FERRY, TAXI and BUS get their own icons, and any other value falls back to the train
        // icon. The result is null if the drawable cannot be loaded.
        return when (segmentInfo.transportInformation()) {
            TransportInformation.FERRY -> ContextCompat.getDrawable(context, R.drawable.ic_itm_ferry)
            TransportInformation.TAXI -> ContextCompat.getDrawable(context, R.drawable.ic_itm_taxi)
            TransportInformation.BUS -> ContextCompat.getDrawable(context, R.drawable.ic_itm_bus)
            else -> ContextCompat.getDrawable(context, R.drawable.ic_itm_train)
        }
    }

    /**
     * All three return null and ignore the default transition passed in; subclasses can override
     * them.
     */
    override fun createEnterTransition(defaultEnter: Transition): Transition? = null
    override fun createExitTransition(defaultExit: Transition): Transition? = null
    override fun createChangeTransition(defaultChange: Transition): Transition? = null
}
