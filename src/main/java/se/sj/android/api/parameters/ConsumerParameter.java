/*
 * Describes one traveller as a request parameter that can be passed between Android components as
 * a Parcelable. The main constructor copies from a Traveller the consumer category, the loyalty
 * card number when the category allows it, the discount fields, and a CustomerParameter holding
 * the traveller's id and name. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package se.sj.android.api.parameters;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

import se.sj.android.api.objects.BasicObject;
import se.sj.android.purchase.Traveller;
import se.sj.android.util.StringUtils;

public class ConsumerParameter extends AbsParameter implements Parcelable {

    public BasicObject consumerCategory;
    public String loyaltyId;
    public CustomerParameter personCustomer;

    public String discountCodeId;
    public String discountInstance;
    public String discountSecurity;

    /**
     * Loyalty and discount fields stay null, and the CustomerParameter has no id or name.
     */
    public ConsumerParameter(BasicObject consumerCategory) {
        this.consumerCategory = consumerCategory;
        personCustomer = new CustomerParameter();
    }

    public ConsumerParameter(Context context, Traveller traveller, DateTime travelDate) {

        consumerCategory = traveller.consumerCategory.consumerCategory;

        // When the category does not allow loyalty cards, loyaltyId stays null.
        if (traveller.consumerCategory.loyaltyCardAllowed)
        {
            loyaltyId = traveller.loyaltyCardNumber;
        }

        //noinspection ConstantConditions
        if (traveller.discount == null) {
            // Without a discount object, the traveller's own discount strings are each passed
            // through StringUtils.emptyIfNull.
            discountInstance = StringUtils.emptyIfNull(traveller.discountInstance);
            discountCodeId = StringUtils.emptyIfNull(traveller.discountCodeId);
            discountSecurity = StringUtils.emptyIfNull(traveller.discountSecurity);
        } else {
            // With a discount object, the instance depends on the travel date and the security
            // value needs the Context.
            discountInstance = traveller.discount.getDiscountInstance(travelDate);
            discountCodeId = traveller.discount.getDiscountCode().getId();
            discountSecurity = traveller.discount.getDiscountSecurity(context);
        }

        personCustomer = new CustomerParameter(traveller.consumerId, traveller.firstName, traveller.lastName);
    }

    public static final Creator<ConsumerParameter> CREATOR = new Creator<ConsumerParameter>() {
        @Override
        public ConsumerParameter createFromParcel(Parcel source) {
            return new ConsumerParameter(source);
        }

        @Override
        public ConsumerParameter[] newArray(int size) {
            return new ConsumerParameter[size];
        }
    };

    /**
     * Read order is category, loyalty id, customer, discount code id, discount instance, then
     * discount security.
     */
    protected ConsumerParameter(Parcel in) {
        consumerCategory = in.readParcelable(BasicObject.class.getClassLoader());
        loyaltyId = in.readString();
        personCustomer = in.readParcelable(CustomerParameter.class.getClassLoader());
        discountCodeId = in.readString();
        discountInstance = in.readString();
        discountSecurity = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order, or any new field, needs the same change in the Parcel
        // constructor.
        dest.writeParcelable(consumerCategory, flags);
        dest.writeString(loyaltyId);
        dest.writeParcelable(personCustomer, flags);
        dest.writeString(discountCodeId);
        dest.writeString(discountInstance);
        dest.writeString(discountSecurity);
    }
}
