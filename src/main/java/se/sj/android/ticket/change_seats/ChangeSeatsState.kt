/*
 * Holds the booking being changed as Compose state in the activity-retained scope. The module
 * binds both step interfaces to this one instance, so a booking written through PickSeatState is
 * what PickSegmentState reads. The booking lasts past process death only if the saved bundle is
 * passed back to restoreFromBundle.
 */
package se.sj.android.ticket.change_seats

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.BundleCompat
import dagger.Module
import dagger.hilt.android.scopes.ActivityRetainedScoped
import dagger.Provides
import javax.inject.Inject
import se.sj.android.fagus.model.booking.Booking

@ActivityRetainedScoped
class ChangeSeatsState @Inject constructor() : PickSegmentState, PickSeatState {

    private var bookingState: MutableState<Booking?> = mutableStateOf(null)

    override var booking: Booking
        get() = bookingState.value!!
        set(value) {
            bookingState.value = value
        }

    fun getPersistableBundle(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("booking", bookingState.value)
        return bundle
    }

    fun restoreFromBundle(bundle: Bundle) {
        // A bundle without a booking under this key leaves the current value unchanged.
        BundleCompat.getParcelable(bundle, "booking", Booking::class.java)?.let {
            bookingState.value = it
        }
    }

    @Module
    object ChangeSeatsModule {
        @Provides
        fun providePickSegmentState(state: ChangeSeatsState): PickSegmentState = state

        @Provides
        fun providePickSeatState(state: ChangeSeatsState): PickSeatState = state
    }
}
