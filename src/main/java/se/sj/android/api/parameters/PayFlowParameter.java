/*
 * Bundles what a payment flow carries between steps: the order parameter, the confirmation
 * parameter, a cart token and the chosen payment method. It is Parcelable, and the Parcel
 * constructor reads the four values in exactly the order writeToParcel writes them. The
 * confirmation parameter goes through the Parceler helpers Parcels.wrap and Parcels.unwrap, while
 * the other objects use writeParcelable directly.
 */
package se.sj.android.api.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import se.sj.android.api.objects.BasicObject;
import se.sj.android.util.Parcels;

public class PayFlowParameter implements Parcelable
{
    public PaymentOrderParameter paymentOrderParameter;
    public PaymentConfirmationParameter paymentConfirmationParameter;

    public String cartToken;
    public BasicObject paymentMethod;

    public PayFlowParameter(PaymentOrderParameter paymentOrderParameter, PaymentConfirmationParameter paymentConfirmationParameter, String cartToken, BasicObject paymentMethod)
    {
        this.paymentOrderParameter = paymentOrderParameter;
        this.paymentConfirmationParameter = paymentConfirmationParameter;
        this.cartToken = cartToken;
        this.paymentMethod = paymentMethod;
    }

    public static final Parcelable.Creator<PayFlowParameter> CREATOR = new Parcelable.Creator<PayFlowParameter>()
    {
        @Override
        public PayFlowParameter createFromParcel(Parcel source)
        {
            return new PayFlowParameter(source);
        }

        @Override
        public PayFlowParameter[] newArray(int size)
        {
            return new PayFlowParameter[size];
        }
    };

    protected PayFlowParameter(Parcel in)
    {
        paymentOrderParameter = in.readParcelable(PaymentOrderParameter.class.getClassLoader());
        // The value read here is the wrapper written by Parcels.wrap, so it has to be unwrapped to
        // get the parameter back.
        paymentConfirmationParameter = Parcels.unwrap(in.readParcelable(PaymentConfirmationParameter.class.getClassLoader()));
        cartToken = in.readString();
        paymentMethod = in.readParcelable(BasicObject.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(paymentOrderParameter, flags);
        // Written in wrapped form because the Parcel constructor unwraps it; writing the parameter
        // directly would not match that read.
        dest.writeParcelable(Parcels.wrap(paymentConfirmationParameter), flags);
        dest.writeString(cartToken);
        dest.writeParcelable(paymentMethod, flags);
    }
}
