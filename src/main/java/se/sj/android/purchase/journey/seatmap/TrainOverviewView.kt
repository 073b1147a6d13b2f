// The train overview strip of the options seat map (the view that ItemPurchaseSeatmapBinding binds as `overview`).
package se.sj.android.purchase.journey.seatmap

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.ImmutableSet
import dagger.Lazy
import javax.inject.Inject
import se.sj.android.SJApplication
import se.sj.android.analytics.PurchaseAnalytics
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.TransportSeats
import se.sj.android.seatmap.BaseTrainOverviewView
import se.sj.android.seatmap.BookableCarriage
import se.sj.android.seatmap.DisplayableCarriage

class TrainOverviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseTrainOverviewView<CarriageOverviewView>(context, attrs, defStyleAttr) {

    @Inject
    lateinit var analytics: Lazy<SJAnalytics>

    /**
     * Injection runs during construction, so analytics is set before any touch reaches
     * onTouchEvent.
     */
    init {
        DaggerTrainOverviewViewComponent.builder()
            .sjComponent(SJApplication.getSjComponent(context))
            .build()
            .inject(this)
    }

    override fun createCarriageOverviewView(carriage: DisplayableCarriage): CarriageOverviewView =
        CarriageOverviewView(context, carriage)

    /**
     * Selects the child whose bookable carriage id matches and deselects all others; a null id, or
     * a carriage that is not a BookableCarriage, leaves the child deselected.
     */
    fun setSelectedCarriage(carriageId: String?) {
        for (i in 0 until container.childCount) {
            val view = getViewForCarriage(i)
            view.isSelected = carriageId != null && (view.carriage as? BookableCarriage)?.id == carriageId
        }
    }

    fun setAvailableSeats(availableSeats: ImmutableMap<String, ImmutableSet<TransportSeats.Seat>>?) {
        for (i in 0 until container.childCount) {
            val view = getViewForCarriage(i)
            val carriage = view.carriage as? BookableCarriage
            // A carriage is enabled only if the map holds a non-empty seat set for its id: an
            // entry for id "3" with an empty set disables carriage 3, and a null map disables
            // every child.
            view.isEnabled = carriage != null && !availableSeats?.get(carriage.id).isNullOrEmpty()
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // The carriage under the centre of the x-ray is the active one.
        val centerX = l + width / 2 - container.left
        for (i in 0 until container.childCount) {
            val child = getViewForCarriage(i)
            // With l = 100, width = 400 and container.left = 16, centerX is 284 and the child
            // whose span holds 284 becomes active; the right edge is excluded, so a child ending
            // exactly at 284 does not.
            child.active = child.left <= centerX && child.right > centerX
            // When the whole view is disabled, drawables jump straight to their new state instead
            // of animating.
            if (!isEnabled) {
                child.jumpDrawablesToCurrentState()
            }
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Logged once per finished touch, on ACTION_UP, and only while enabled; the event is still
        // passed on to the base class.
        if (isEnabled && ev.action == MotionEvent.ACTION_UP) {
            PurchaseAnalytics.logSeatmapInteractedWith(analytics.get(), "seatmap: overview")
        }
        return super.onTouchEvent(ev)
    }
}
