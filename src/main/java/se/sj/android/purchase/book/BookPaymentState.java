/*
 * Holds the payment choices that decide which details are collected before paying: the
 * email-confirmation flag, an invoice reference, a social security number and a saved card id.
 * setResult seeds these from preferences, the booking result and the logged-in customer. update
 * then overwrites only the field that belongs to the chosen payment id. The values are kept across
 * recreation by writing them to a Parcel.
 */
package se.sj.android.purchase.book;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.util.StringUtils;

import se.sj.android.account.AccountManager;
import se.sj.android.account.LoggedInCustomer;
import se.sj.android.api.flows.AbsBookingResult;
import se.sj.android.api.objects.BasicCreditCard;
import se.sj.android.api.parameters.PayFlowParameter;
import se.sj.android.preferences.Preferences;
import se.sj.android.util.CollectionUtils;

/**
 * State of the payment process that affects what data is collected
 * before paying.
 */
public class BookPaymentState implements Parcelable {
    public boolean sendConfirmationEmail;
    public String invoiceReference;
    public String socialSecurity;
    public String creditCardId;

    /**
     * Seeding rules: the email flag comes from preferences. The invoice reference is replaced only
     * when the payment order has one. The social security number comes from the logged-in
     * customer, or is null when nobody is logged in. The card id comes from the result's first
     * saved profile card, or is null when there is none.
     */
    public void setResult(Context context, AbsBookingResult result) {
        sendConfirmationEmail = Preferences.getInstance(context).shouldSendPurchaseConfirmationEmail();
        if (result.paymentOrder.invoiceReference != null) {
            invoiceReference = result.paymentOrder.invoiceReference.orderReference;
        }
        LoggedInCustomer loggedInUser = AccountManager.getInstance(context).getLoggedInCustomer();
        socialSecurity = loggedInUser == null ? null : loggedInUser.getSSN();
        BasicCreditCard card = CollectionUtils.first(result.paymentRules.profilePaymentCards);
        creditCardId = card == null ? null : card.id;
    }

    public void update(PayFlowParameter parameter, boolean sendConfirmationEmail) {
        // A null payment id becomes an empty string, matches no case, and leaves every field
        // except the email flag unchanged.
        switch (StringUtils.emptyIfNull(parameter.paymentConfirmationParameter.paymentId())) {
            case "PE":
                socialSecurity = parameter.paymentConfirmationParameter.socialSecurityNumber();
                break;
            case "PC":
                creditCardId = parameter.paymentConfirmationParameter.profilePaymentCardId();
                break;
            case "TF":
                // For "TF", a missing invoice reference clears the stored value rather than
                // keeping the old one.
                if (parameter.paymentOrderParameter.invoiceReference == null) {
                    invoiceReference = null;
                } else {
                    invoiceReference = parameter.paymentOrderParameter.invoiceReference.orderReference;
                }
                break;
        }
        this.sendConfirmationEmail = sendConfirmationEmail;
    }

    public BookPaymentState() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as the byte 1 or 0, and the constructor below reads the fields
        // back in this same order.
        dest.writeByte(sendConfirmationEmail ? (byte) 1 : 0);
        dest.writeString(this.invoiceReference);
        dest.writeString(this.socialSecurity);
        dest.writeString(this.creditCardId);
    }

    public BookPaymentState(Parcel in) {
        this.sendConfirmationEmail = in.readByte() != 0;
        this.invoiceReference = in.readString();
        this.socialSecurity = in.readString();
        this.creditCardId = in.readString();
    }

    public static final Creator<BookPaymentState> CREATOR = new Creator<BookPaymentState>() {
        public BookPaymentState createFromParcel(Parcel source) {
            return new BookPaymentState(source);
        }

        public BookPaymentState[] newArray(int size) {
            return new BookPaymentState[size];
        }
    };
}
