/*
 * Writes a GetAndRenderTicketBarcodeFlow.Result into an Android Parcel and reads it back,
 * including its nested ParsedBarcode and TicketBarcodeParameter. Each nullable object is preceded
 * by an int marker, -1 for null and 1 for present. The read methods consume fields in exactly the
 * order the write methods emit them. The CREATOR field lets Android rebuild the wrapper from a
 * parcel, and getParcel hands back the wrapped Result.
 */
package se.sj.android.api.flows.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import se.sj.android.ticket.ParsedBarcode;
import se.sj.android.ticket.ParsedBarcode$$PackageHelper;

public class GetAndRenderTicketBarcodeFlow$Result$$Parcelable implements Parcelable, ParcelWrapper<GetAndRenderTicketBarcodeFlow.Result> {

    private GetAndRenderTicketBarcodeFlow.Result result;

    public GetAndRenderTicketBarcodeFlow$Result$$Parcelable(Parcel parcel) {
        // Reads the marker written by writeToParcel; -1 means the wrapped Result was null.
        result = (parcel.readInt() == -1) ? null : readResult(parcel);
    }

    public GetAndRenderTicketBarcodeFlow$Result$$Parcelable(GetAndRenderTicketBarcodeFlow.Result result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // For example, a null result writes only the int -1. A Result with a bitmap and a barcode
        // whose parameter is null writes the bitmap, then 1, symbology, consumerId, -1, and then
        // the remaining barcode strings and bytes.
        if (result == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeResult(result, parcel, flags);
        }
    }

    private GetAndRenderTicketBarcodeFlow.Result readResult(Parcel parcel) {
        GetAndRenderTicketBarcodeFlow.Result result = new GetAndRenderTicketBarcodeFlow.Result();
        // Uses this class's class loader to resolve the stored bitmap's Parcelable class; this
        // must stay the first read because writeResult writes the bitmap first.
        result.barcodeImage = parcel.readParcelable(GetAndRenderTicketBarcodeFlow$Result$$Parcelable.class.getClassLoader());
        result.barcode = (parcel.readInt() == -1) ? null : readParsedBarcode(parcel);
        return result;
    }

    private ParsedBarcode readParsedBarcode(Parcel parcel) {
        // Builds the instance through ParsedBarcode$$PackageHelper instead of a direct constructor
        // call, then fills its fields in write order.
        ParsedBarcode parsedBarcode = ParsedBarcode$$PackageHelper.accessParsedBarcode$INIT();
        parsedBarcode.symbology = parcel.readString();
        parsedBarcode.consumerId = parcel.readString();
        parsedBarcode.parameter = (parcel.readInt() == -1) ? null : readTicketBarcodeParameter(parcel);
        parsedBarcode.itineraryId = parcel.readString();
        parsedBarcode.segmentId = parcel.readString();
        // createByteArray pairs with writeByteArray, which also round-trips a null array.
        parsedBarcode.barcodeBinary = parcel.createByteArray();
        parsedBarcode.journeyId = parcel.readString();
        parsedBarcode.barcode = parcel.readString();
        return parsedBarcode;
    }

    private TicketBarcodeParameter readTicketBarcodeParameter(Parcel parcel) {
        TicketBarcodeParameter ticketBarcodeParameter = new TicketBarcodeParameter();
        // Reads eight strings in the same order as writeTicketBarcodeParameter; reordering either
        // side would put values into the wrong fields.
        ticketBarcodeParameter.ticketNumber = parcel.readString();
        ticketBarcodeParameter.segmentProducerId = parcel.readString();
        ticketBarcodeParameter.orderId = parcel.readString();
        ticketBarcodeParameter.consumerId = parcel.readString();
        ticketBarcodeParameter.itineraryId = parcel.readString();
        ticketBarcodeParameter.segmentId = parcel.readString();
        ticketBarcodeParameter.cartToken = parcel.readString();
        ticketBarcodeParameter.journeyId = parcel.readString();
        return ticketBarcodeParameter;
    }

    private void writeResult(GetAndRenderTicketBarcodeFlow.Result result, Parcel parcel, int flags) {
        parcel.writeParcelable(result.barcodeImage, flags);
        if (result.barcode == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeParsedBarcode(result.barcode, parcel, flags);
        }
    }

    private void writeParsedBarcode(ParsedBarcode parsedBarcode, Parcel parcel, int flags) {
        parcel.writeString(parsedBarcode.symbology);
        parcel.writeString(parsedBarcode.consumerId);
        if (parsedBarcode.parameter == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTicketBarcodeParameter(parsedBarcode.parameter, parcel, flags);
        }
        parcel.writeString(parsedBarcode.itineraryId);
        parcel.writeString(parsedBarcode.segmentId);
        parcel.writeByteArray(parsedBarcode.barcodeBinary);
        parcel.writeString(parsedBarcode.journeyId);
        parcel.writeString(parsedBarcode.barcode);
    }

    private void writeTicketBarcodeParameter(TicketBarcodeParameter ticketBarcodeParameter, Parcel parcel, int flags) {
        parcel.writeString(ticketBarcodeParameter.ticketNumber);
        parcel.writeString(ticketBarcodeParameter.segmentProducerId);
        parcel.writeString(ticketBarcodeParameter.orderId);
        parcel.writeString(ticketBarcodeParameter.consumerId);
        parcel.writeString(ticketBarcodeParameter.itineraryId);
        parcel.writeString(ticketBarcodeParameter.segmentId);
        parcel.writeString(ticketBarcodeParameter.cartToken);
        parcel.writeString(ticketBarcodeParameter.journeyId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents are flagged as holding no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public GetAndRenderTicketBarcodeFlow.Result getParcel() {
        return result;
    }

    /**
     * Android looks up this public static CREATOR field when unparceling, for example through
     * readParcelable.
     */
    public static final Creator$$19 CREATOR = new Creator$$19();

    public static final class Creator$$19 implements Parcelable.Creator<GetAndRenderTicketBarcodeFlow$Result$$Parcelable> {
        @Override
        public GetAndRenderTicketBarcodeFlow$Result$$Parcelable createFromParcel(Parcel parcel) {
            return new GetAndRenderTicketBarcodeFlow$Result$$Parcelable(parcel);
        }

        @Override
        public GetAndRenderTicketBarcodeFlow$Result$$Parcelable[] newArray(int size) {
            return new GetAndRenderTicketBarcodeFlow$Result$$Parcelable[size];
        }
    }

}
