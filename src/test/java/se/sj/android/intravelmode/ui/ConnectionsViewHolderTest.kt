/*
 * Checks that removing the screen unregisters the connections row's presenter from the app's
 * LocationManager. A ConnectionsViewHolder sits in a host fragment's view, with a real
 * ConnectionsPresenter and stubs for the callback, model and analytics. Binding a one-segment
 * journey registers the presenter, and removing the fragment must drop it. Registration is checked
 * by reading LocationManager's mListeners field through reflection. The stub helper turns any
 * interface into a proxy that answers the object methods by identity.
 */
package se.sj.android.intravelmode.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSet
import io.reactivex.Completable
import io.reactivex.Observable
import java.lang.reflect.Proxy
import java.time.ZonedDateTime
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.BasicObject
import se.sj.android.app.AppHost
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListModel
import se.sj.android.databinding.ItmConnectionsLayoutBinding
import se.sj.android.intravelmode.models.ConnectionsInfo
import se.sj.android.intravelmode.models.SegmentActionCallback
import se.sj.android.intravelmode.mvp.connections.ConnectionsPresenter
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.journey.models.SimpleSegment
import se.sj.android.journey.models.SimpleStop
import se.sj.android.journey.models.SimpleTime
import se.sj.android.journey.models.SimpleTrack
import se.sj.android.journey.models.TransportReplacement
import se.sj.android.models.SimpleKeyValue
import se.sj.android.stand.WhereToStandInfo
import se.sj.android.sjComponent
import se.sj.android.util.LocationManager

/** A fragment whose view holds the items, as the in-travel-mode screens' do. */
class ConnectionsHostFragment : Fragment() {
    /**
     * A bare FrameLayout serves as the fragment's view, so the test can attach the item view to it
     * directly.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FrameLayout(inflater.context)
}

/** Closing the screen that shows the connections row stops its presenter listening for the user's location. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConnectionsViewHolderTest {
    /**
     * Builds a proxy for interface T. hashCode, equals and toString use identity and the type's
     * name, and every other method returns whatever answer gives for that method's return type.
     */
    private inline fun <reified T> stub(crossinline answer: (Class<*>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args!![0]
                "toString" -> T::class.java.simpleName
                else -> answer(method.returnType)
            }
        } as T

    @Test
    fun closingTheScreenUnregistersTheLocationListener() {
        // The presenter registers with this instance, and the test later inspects the same
        // instance.
        val locationManager = AppHost.start().sjComponent.getLocationManager()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply {
            // The theme is set on the activity before the item layout is inflated with it.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }
        val fragment = ConnectionsHostFragment()
        // commitNow runs the add at once, so requireView below already returns the FrameLayout.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val items = fragment.requireView() as ViewGroup
        // Inflated with the items view as parent for its layout params, but not attached; the
        // attachment comes after the presenter is set.
        val binding = ItmConnectionsLayoutBinding.inflate(LayoutInflater.from(activity), items, false)
        // The callback stub returns null from every call.
        val holder = ConnectionsViewHolder(fragment, stub<SegmentActionCallback> { null }, binding)
        // A model method returning Completable completes at once, and any other method gets an
        // Observable that never emits, so nothing from the model changes the row.
        val model = stub<ConnectionsJourneyListModel> { if (it == Completable::class.java) Completable.complete() else Observable.never<Any>() }
        val presenter = ConnectionsPresenter(holder, locationManager, model, stub<SJAnalytics> { null })
        // The presenter is set before the view is attached and bound.
        holder.presenter = presenter
        items.addView(binding.root)
        // One stop two hours ahead serves as both the departure and the arrival.
        val station = SimpleStop(SimpleKeyValue("740000001", "Stockholm C"), SimpleTime(ZonedDateTime.now().plusHours(2), null, false),
            SimpleTrack(null, null), emptyList(), null, false, false)
        val segment = SimpleSegment(
            orderId = "ORDER1", serviceGroupKey = ServiceGroupElementKey("G1", "I1", "E1"), departure = station, arrival = station,
            producer = SimpleKeyValue("SJ", "SJ"), transportId = null, travelMethod = SimpleKeyValue("TRAIN", "Train"), conceptConstant = null,
            productCode = SimpleKeyValue("", ""), serviceBrandName = null, transportReplacement = TransportReplacement.NONE, isCanceled = false,
            tickets = ImmutableList.of(), seatmapTrain = null, blockedSeats = null, remarks = emptyList(), ruleConstants = null,
            whereToStandInfo = WhereToStandInfo.NotAvailable, trainTimetableKey = null, travelDistanceMeters = null, transportInformation = null,
            events = ImmutableList.of(), disruption = null, rebuyTypes = null, changeDepartureValidFrom = null, isMissingDepartureTime = false,
            isMissingArrivalTime = false, isSecondClassOnly = false, isPreorderRequired = false,
        )
        // The journey holds the single segment, and its order id matches the segment's.
        val journey = SimpleJourney("ORDER1", "CART1", null, "J1", BasicObject(null, null), ImmutableList.of(segment), ImmutableList.of(),
            ImmutableSet.of(), null, null, false, true, false, false)
        // The bind is followed by the check that the presenter is now listening.
        holder.bind(ConnectionsInfo(journey, null, "Stockholm C", false))
        assertTrue(listeners(locationManager).contains(presenter))

        // commitNow removes the fragment at once, so the check below sees the state right after
        // the screen closes.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()

        assertFalse(listeners(locationManager).contains(presenter))
    }

    /**
     * Reads the live listener list from LocationManager's private mListeners field.
     */
    private fun listeners(locationManager: LocationManager): List<*> =
        LocationManager::class.java.getDeclaredField("mListeners").apply { isAccessible = true }.get(locationManager) as List<*>
}
