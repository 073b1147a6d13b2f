/*
 * Lays out the carriages of a train as CarriageView children and connects them to the purchase
 * flow. Blocked seats are looked up per carriage type when each carriage view is created. Seat
 * clicks from every carriage go through internalSeatClickHandler to an optional external
 * Consumer3. setSeatmapState stores the latest state and applies it to every bookable carriage
 * once the view is ready. If the view is not ready yet, onReady applies the stored state later.
 * Analytics are injected through the Dagger component at the end of init.
 */
package se.sj.android.purchase.journey.seatmap

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.melsanor.apputils.common.collect.ImmutableSet
import com.melsanor.apputils.common.ui.dp2pxOffset
import com.melsanor.apputils.common.ui.dp2pxSize
import dagger.Lazy
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.PurchaseAnalytics
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.TransportBlockedSeats
import se.sj.android.api.objects.TransportSeats
import se.sj.android.seatmap.BaseCarriagesContainerView
import se.sj.android.seatmap.BookableCarriage
import se.sj.android.seatmap.DisplayableCarriage
import se.sj.android.seatmap.SeatmapResource.Seat
import se.sj.android.seatmap.SeatmapTrain
import se.sj.android.util.rxjava.Consumer3

internal class CarriagesContainerView(context: Context, attrs: AttributeSet) : BaseCarriagesContainerView<CarriageView>(
    context,
    attrs,
) {

    /**
     * Read once from the seatsClickable XML attribute, false when the attribute is absent, and
     * passed to every carriage view.
     */
    private val seatsClickable: Boolean

    @Inject
    lateinit var analytics: Lazy<SJAnalytics>
    private var seatClickHandler: Consumer3<String, Seat, Boolean>? = null
    /**
     * The last state given, kept so that onReady can apply it if it arrived before the view was
     * ready.
     */
    private var state: SeatmapState? = null
    /**
     * Keyed by carriage type littera, with each value a list of blocked seat ids.
     */
    private var blockedSeats: Map<String, List<String>> = emptyMap()

    init {
        val resources = context.resources
        carriageMargin = resources.dp2pxSize(12f)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CarriagesContainerView)

        // The typed array is recycled right after the one attribute is read.
        seatsClickable = attributes.getBoolean(R.styleable.CarriagesContainerView_seatsClickable, false)

        attributes.recycle()

        // Load sample data to be shown in Android Studio preview
        if (isInEditMode) {
            train = SeatmapTrain.mockTrain
            val moshi = SJApplication.createNewMoshiBuilder().build()
            load(SeatmapResourceLoader(context, moshi)).subscribe()
            setRawScrollX(context.resources.dp2pxOffset(1000f))
        }
        // Injection runs last in init, so analytics is only usable after construction.
        DaggerCarriagesContainerViewComponent.builder()
            .sjComponent(SJApplication.getSjComponent(context))
            .build()
            .inject(this)
    }

    fun setSeatClickListener(seatClickHandler: Consumer3<String, Seat, Boolean>?) {
        this.seatClickHandler = seatClickHandler
    }

    fun setBlockedSeats(blockedSeats: TransportBlockedSeats?) {
        // A null argument clears all blocked seats. Views that already exist keep the lists they
        // were built with, because the map is read only in createCarriageView.
        this.blockedSeats = blockedSeats?.asMap() ?: emptyMap()
    }

    override fun createCarriageView(carriage: DisplayableCarriage): CarriageView = CarriageView(
        context,
        carriage,
        blockedSeats[carriage.type.littera ?: ""] ?: emptyList(),
        seatsClickable,
        ::internalSeatClickHandler,
    )

    override fun onReady() {
        // Reapplies any state stored before readiness before the base class finishes its ready
        // handling.
        state?.let(::setSeatmapState)
        super.onReady()
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Logs one interaction per finger lift while enabled. The event still goes to the base
        // class either way.
        if (isEnabled && ev.action == MotionEvent.ACTION_UP) {
            PurchaseAnalytics.logSeatmapInteractedWith(analytics.get(), "seatmap: detail")
        }
        return super.onTouchEvent(ev)
    }

    private fun internalSeatClickHandler(carriageId: String, seat: Seat, trainClassNotMatchingMessage: Boolean) {
        // Does nothing when no listener is set.
        seatClickHandler?.accept(carriageId, seat, trainClassNotMatchingMessage)
    }

    fun setSeatSelected(carriage: String, seat: String, selected: Boolean) {
        repeat(train.carriages.size) {
            val carriageView = getCarriageView(it)
            // Carriages that are not bookable are skipped, since only bookable ones have an id to
            // match.
            val bookableCarriage = carriageView.carriage as? BookableCarriage ?: return@repeat
            if (carriage == bookableCarriage.id) {
                carriageView.setSeatSelected(seat, selected)
                // The carriage view's own selected flag follows whether it still has any selected
                // seat. findSelectedSeatsCenter relies on that flag.
                carriageView.isSelected = carriageView.hasSelectedSeats()
            }
        }
    }

    fun getSeatByNumber(carriageNumber: String, seatNumber: String): Seat? {
        repeat(train.carriages.size) {
            val carriageView = getCarriageView(it)
            val bookableCarriage = carriageView.carriage as? BookableCarriage ?: return@repeat
            if (carriageNumber == bookableCarriage.id) {
                // Returns from the whole method on the first carriage whose id matches, even if
                // that carriage has no such seat.
                return carriageView.getSeatByNumber(seatNumber)
            }
        }
        return null
    }

    @JvmOverloads
    fun findSelectedSeatsCenter(defaultValue: Int = contentWidth / 2): Int {
        val firstSelectedCarriageView = (0..<train.carriages.size).asSequence()
            .map(::getCarriageView)
            .firstOrNull(CarriageView::isSelected)
        return firstSelectedCarriageView?.let { it.left + it.findSelectedSeatsCenterX() } ?: defaultValue
    }

    fun setSeatmapState(state: SeatmapState) {
        this.state = state
        // Before the view is ready, the state is only stored. onReady applies it later.
        if (!isReady) return
        for (i in 0..<train.carriages.size) {
            val carriage = train.carriages[i] as? BookableCarriage ?: continue
            val carriageId = carriage.id

            val carriageView = getCarriageView(i)

            val selectedSeats: Set<String?>
            if (carriageId == state.selectedCarriageId()) {
                // The selected carriage must have a selectedSeats map, or requireNotNull throws.
                // Its values are the seat ids to mark as selected.
                selectedSeats = requireNotNull(state.selectedSeats()).values
                carriageView.isSelected = true
            } else {
                selectedSeats = emptySet<String>()
                carriageView.isSelected = false
            }

            // availableSeats() must not be null here. A carriage missing from it gets an empty
            // set, which marks all its seats unavailable and disables those that are not blocked.
            val availableSeats = state.availableSeats()!![(carriageId)] ?: ImmutableSet.of<TransportSeats.Seat>()
            carriageView.setSeats(availableSeats, selectedSeats)
        }
    }
}
