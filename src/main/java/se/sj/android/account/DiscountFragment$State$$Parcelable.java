/*
 * Saves a DiscountFragment.State, including its nested ParsedBarcode and TicketBarcodeParameter,
 * into an Android Parcel and rebuilds it from one. Writing starts at writeToParcel and goes
 * through one private writer per type, and reading follows the same path from the Parcel
 * constructor through one reader per type. Each nullable object is preceded by an int marker, -1
 * for null and 1 for present. The readers take fields in exactly the write order, so any field
 * that is added, removed or moved must be changed on both sides together.
 */
package se.sj.android.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import se.sj.android.api.flows.barcode.TicketBarcodeParameter;
import se.sj.android.ticket.ParsedBarcode;
import se.sj.android.ticket.ParsedBarcode$$PackageHelper;

public class DiscountFragment$State$$Parcelable
        implements Parcelable, ParcelWrapper<DiscountFragment.State>
{

    /**
     * Android finds this static CREATOR field by name when unparcelling, and it hands the Parcel
     * to the Parcel constructor below.
     */
    public static final Creator$$12 CREATOR = new Creator$$12();
    /**
     * The wrapped state, which may be null and is then encoded as the single marker -1.
     */
    private DiscountFragment.State state$$0;

    public DiscountFragment$State$$Parcelable(DiscountFragment.State state)
    {
        state$$0 = state;
    }

    public void writeToParcel(Parcel parcel$$1, int flags)
    {
        // A null state writes only -1, and the Parcel constructor reads that same first int to
        // decide whether anything follows.
        if (state$$0 == null) {
            parcel$$1.writeInt(-1);
        }
        else {
            parcel$$1.writeInt(1);
            writeDiscountFragmentState(state$$0, parcel$$1, flags);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void writeDiscountFragmentState(DiscountFragment.State discountFragmentState, Parcel parcel$$4, int flags)
    {
        // The boolean is written as 1 or 0, and the reader treats only 1 as true.
        parcel$$4.writeInt(discountFragmentState.hasBarcode == true ? 1 : 0);
        if (discountFragmentState.barcode == null) {
            parcel$$4.writeInt(-1);
        }
        else {
            parcel$$4.writeInt(1);
            writeParsedBarcode(discountFragmentState.barcode, parcel$$4, flags);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void writeParsedBarcode(ParsedBarcode parsedBarcode, Parcel parcel$$5, int flags)
    {
        // The field order here is the wire format: two strings, the marker with its optional
        // parameter, itineraryId, segmentId, the byte array, journeyId and barcode.
        // readParsedBarcode must read in this same order.
        parcel$$5.writeString(parsedBarcode.symbology);
        parcel$$5.writeString(parsedBarcode.consumerId);
        if (parsedBarcode.parameter == null) {
            parcel$$5.writeInt(-1);
        }
        else {
            parcel$$5.writeInt(1);
            writeTicketBarcodeParameter(parsedBarcode.parameter, parcel$$5, flags);
        }
        parcel$$5.writeString(parsedBarcode.itineraryId);
        parcel$$5.writeString(parsedBarcode.segmentId);
        // writeByteArray also accepts a null array, and createByteArray then returns null on the
        // read side, so no separate marker is written here.
        parcel$$5.writeByteArray(parsedBarcode.barcodeBinary);
        parcel$$5.writeString(parsedBarcode.journeyId);
        parcel$$5.writeString(parsedBarcode.barcode);
    }

    @SuppressWarnings("ConstantConditions")
    private void writeTicketBarcodeParameter(TicketBarcodeParameter ticketBarcodeParameter, Parcel parcel$$6, int flags)
    {
        parcel$$6.writeString(ticketBarcodeParameter.ticketNumber);
        parcel$$6.writeString(ticketBarcodeParameter.segmentProducerId);
        parcel$$6.writeString(ticketBarcodeParameter.orderId);
        parcel$$6.writeString(ticketBarcodeParameter.consumerId);
        parcel$$6.writeString(ticketBarcodeParameter.itineraryId);
        parcel$$6.writeString(ticketBarcodeParameter.segmentId);
        parcel$$6.writeString(ticketBarcodeParameter.cartToken);
        parcel$$6.writeString(ticketBarcodeParameter.journeyId);
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Returns the state that was passed in or restored, which is null if a null state was
     * parcelled.
     */
    public DiscountFragment.State getParcel()
    {
        return state$$0;
    }

    public DiscountFragment$State$$Parcelable(Parcel parcel$$7)
    {
        // Reads the leading marker that writeToParcel wrote. For example, a Parcel that holds only
        // -1 gives a null state and nothing more is read.
        if (parcel$$7.readInt() == -1) {
            state$$0 = null;
        }
        else {
            state$$0 = readDiscountFragmentState(parcel$$7);
        }
    }

    private DiscountFragment.State readDiscountFragmentState(Parcel parcel$$9)
    {
        DiscountFragment.State discountFragment$State = new DiscountFragment.State();
        discountFragment$State.hasBarcode = parcel$$9.readInt() == 1;
        discountFragment$State.barcode = parcel$$9.readInt() == -1 ? null : readParsedBarcode(parcel$$9);
        return discountFragment$State;
    }

    private ParsedBarcode readParsedBarcode(Parcel parcel$$11)
    {
        // Gets an empty instance from the package helper instead of calling a constructor
        // directly, then fills each field in write order.
        ParsedBarcode parsedBarcode = ParsedBarcode$$PackageHelper.accessParsedBarcode$INIT();
        parsedBarcode.symbology = parcel$$11.readString();
        parsedBarcode.consumerId = parcel$$11.readString();
        parsedBarcode.parameter = parcel$$11.readInt() == -1 ? null : readTicketBarcodeParameter(parcel$$11);
        parsedBarcode.itineraryId = parcel$$11.readString();
        parsedBarcode.segmentId = parcel$$11.readString();
        parsedBarcode.barcodeBinary = parcel$$11.createByteArray();
        parsedBarcode.journeyId = parcel$$11.readString();
        parsedBarcode.barcode = parcel$$11.readString();
        return parsedBarcode;
    }

    private TicketBarcodeParameter readTicketBarcodeParameter(Parcel parcel$$13)
    {
        TicketBarcodeParameter ticketBarcodeParameter = new TicketBarcodeParameter();
        ticketBarcodeParameter.ticketNumber = parcel$$13.readString();
        ticketBarcodeParameter.segmentProducerId = parcel$$13.readString();
        ticketBarcodeParameter.orderId = parcel$$13.readString();
        ticketBarcodeParameter.consumerId = parcel$$13.readString();
        ticketBarcodeParameter.itineraryId = parcel$$13.readString();
        ticketBarcodeParameter.segmentId = parcel$$13.readString();
        ticketBarcodeParameter.cartToken = parcel$$13.readString();
        ticketBarcodeParameter.journeyId = parcel$$13.readString();
        return ticketBarcodeParameter;
    }

    /**
     * The framework uses this to rebuild wrappers from a Parcel and to size arrays of them, and it
     * holds no state.
     */
    public static final class Creator$$12
            implements Parcelable.Creator<DiscountFragment$State$$Parcelable>
    {

        public DiscountFragment$State$$Parcelable createFromParcel(Parcel parcel$$15)
        {
            return new DiscountFragment$State$$Parcelable(parcel$$15);
        }

        public DiscountFragment$State$$Parcelable[] newArray(int size)
        {
            return new DiscountFragment$State$$Parcelable[size];
        }

    }

}
