package se.sj.android.api.flows;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import io.reactivex.Single;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

import se.sj.android.SJApplication;
import se.sj.android.api.objects.PaymentOrder;
import se.sj.android.api.objects.PaymentRules;
import se.sj.android.api.objects.SJAPICartToken;
import se.sj.android.api.objects.SJAPIOrder;

/**
 * Base for booking results, holding the payment and order information of a booking.
 */
public abstract class AbsBookingResult implements Parcelable {

    /**
     * Order validity is assumed to be 20 minutes from object creation.
     */
    private static final Duration ORDER_VALIDITY_PERIOD = Duration.ofMinutes(20);

    public PaymentOrder paymentOrder;
    /**
     * Use this to make sure we don't miss updated information about an ongoing order.
     */
    public Instant orderExpiration = Instant.now().plus(ORDER_VALIDITY_PERIOD);
    public PaymentRules paymentRules;

    public AbsBookingResult() {
    }

    protected AbsBookingResult(Parcel in) {
        paymentOrder = in.readParcelable(getClass().getClassLoader());
        paymentRules = in.readParcelable(getClass().getClassLoader());
        // Read order must match writeToParcel: payment order, payment rules, then order.
        order = in.readParcelable(getClass().getClassLoader());
    }

    public SJAPIOrder order;

    /**
     * Allows for any booked ticket to be cancelled out of the payment flow
     */
    public Single<SJAPICartToken> cancelBooking(Context context) {
        String cartToken = getCartToken();
        // A missing cart token becomes an error Single rather than an exception thrown on the
        // caller's thread.
        return cartToken == null ? Single.error(new IllegalArgumentException("No cartToken available")) :
                SJApplication.getOrdersApiService(context).unlockCartToken(cartToken, false);
    }

    /**
     * @return the cartToken for the order being used.
     */
    abstract public String getCartToken();

    @Override
    public int describeContents() {
        // No file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // orderExpiration is not written, so after unparceling it restarts at now plus 20 minutes.
        dest.writeParcelable(paymentOrder, flags);
        dest.writeParcelable(paymentRules, flags);
        dest.writeParcelable(order, flags);
    }

}
