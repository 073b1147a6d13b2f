/*
 * Carries a SimpleTicketFragment.State through an Android Parcel by writing it field by field,
 * including its barcode flow result, the parsed barcode and the barcode parameter. Writing runs
 * from writeToParcel through writeSimpleTicketFragmentState into the nested write helpers. Reading
 * mirrors that path through the Parcel constructor and the read helpers, which must take values in
 * exactly the order they were written. Each nullable nested object is preceded by an int marker:
 * -1 for null, 1 for present. CREATOR lets the platform rebuild the wrapper, and getParcel returns
 * the wrapped state.
 */
package se.sj.android.ticket;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import se.sj.android.api.flows.barcode.GetAndRenderTicketBarcodeFlow$Result$$PackageHelper;

public class SimpleTicketFragment$State$$Parcelable
    implements Parcelable, ParcelWrapper<se.sj.android.ticket.SimpleTicketFragment.State>
{

    /**
     * The wrapped state; when it is null only the -1 marker is written, and reading gives back a
     * wrapper holding null.
     */
    private se.sj.android.ticket.SimpleTicketFragment.State state$$2;
    /**
     * The Parcelable contract needs a public static CREATOR; the platform calls it to reach the
     * Parcel constructor below.
     */
    public static final Creator$$162 CREATOR = new Creator$$162();

    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        // This top-level marker is what the Parcel constructor checks before deciding whether to
        // read a state at all.
        if (state$$2 == null)
            parcel.writeInt(-1);
        else
        {
            parcel.writeInt(1);
            writeSimpleTicketFragmentState(state$$2, parcel, flags);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public SimpleTicketFragment$State$$Parcelable(se.sj.android.ticket.SimpleTicketFragment.State state)
    {
        state$$2 = state;
    }

    public SimpleTicketFragment$State$$Parcelable(android.os.Parcel parcel)
    {
        // Any marker other than -1 counts as present, so the 1 written by writeToParcel leads into
        // readSimpleTicketFragmentState.
        se.sj.android.ticket.SimpleTicketFragment.State state = parcel.readInt() != -1 ? readSimpleTicketFragmentState(parcel) : null;
        state$$2 = state;
    }

    private se.sj.android.ticket.SimpleTicketFragment.State readSimpleTicketFragmentState(android.os.Parcel parcel)
    {
        se.sj.android.ticket.SimpleTicketFragment.State state = new se.sj.android.ticket.SimpleTicketFragment.State();
        // Booleans travel as ints: true is written as 1 and only 1 reads back as true, so a stored
        // 0 gives false.
        state.loaded = parcel.readInt() == 1;
        state.result = parcel.readInt() != -1 ? readGetAndRenderTicketBarcodeFlowResult(parcel) : null;
        state.failed = parcel.readInt() == 1;
        return state;
    }

    private se.sj.android.api.flows.barcode.GetAndRenderTicketBarcodeFlow.Result readGetAndRenderTicketBarcodeFlowResult(android.os.Parcel parcel)
    {
        // The Result comes from the package helper's INIT accessor, not a constructor call. Its
        // image and barcode are then filled in the same order
        // writeGetAndRenderTicketBarcodeFlowResult wrote them.
        se.sj.android.api.flows.barcode.GetAndRenderTicketBarcodeFlow.Result result = GetAndRenderTicketBarcodeFlow$Result$$PackageHelper.accessGetAndRenderTicketBarcodeFlow$Result$INIT();
        // writeParcelable stores the class name before the Bitmap, so this class's loader is
        // needed to resolve it; a null image written on the other side reads back as null.
        result.barcodeImage = (android.graphics.Bitmap)parcel.readParcelable(se.sj.android.ticket.SimpleTicketFragment$State$$Parcelable.class.getClassLoader());
        result.barcode = parcel.readInt() != -1 ? readParsedBarcode(parcel) : null;
        return result;
    }

    private ParsedBarcode readParsedBarcode(android.os.Parcel parcel)
    {
        // Field order must match writeParsedBarcode exactly: symbology, consumerId, parameter,
        // itineraryId, segmentId, barcodeBinary, journeyId, barcode. Moving one field on only one
        // side shifts every later read onto the wrong value.
        ParsedBarcode parsedbarcode = new ParsedBarcode();
        parsedbarcode.symbology = parcel.readString();
        parsedbarcode.consumerId = parcel.readString();
        parsedbarcode.parameter = parcel.readInt() != -1 ? readTicketBarcodeParameter(parcel) : null;
        parsedbarcode.itineraryId = parcel.readString();
        parsedbarcode.segmentId = parcel.readString();
        // A null array written by writeByteArray comes back as null here, so barcodeBinary needs
        // no separate marker.
        parsedbarcode.barcodeBinary = parcel.createByteArray();
        parsedbarcode.journeyId = parcel.readString();
        parsedbarcode.barcode = parcel.readString();
        return parsedbarcode;
    }

    private se.sj.android.api.flows.barcode.TicketBarcodeParameter readTicketBarcodeParameter(android.os.Parcel parcel)
    {
        se.sj.android.api.flows.barcode.TicketBarcodeParameter ticketbarcodeparameter = new se.sj.android.api.flows.barcode.TicketBarcodeParameter();
        // Eight strings are read in the same order writeTicketBarcodeParameter writes them;
        // readString returns null for a null string, so none needs a marker.
        ticketbarcodeparameter.ticketNumber = parcel.readString();
        ticketbarcodeparameter.segmentProducerId = parcel.readString();
        ticketbarcodeparameter.orderId = parcel.readString();
        ticketbarcodeparameter.consumerId = parcel.readString();
        ticketbarcodeparameter.itineraryId = parcel.readString();
        ticketbarcodeparameter.segmentId = parcel.readString();
        ticketbarcodeparameter.cartToken = parcel.readString();
        ticketbarcodeparameter.journeyId = parcel.readString();
        return ticketbarcodeparameter;
    }

    private void writeSimpleTicketFragmentState(se.sj.android.ticket.SimpleTicketFragment.State state, android.os.Parcel parcel, int flags)
    {
        // Stored as 1 or 0, matching the == 1 check in readSimpleTicketFragmentState.
        parcel.writeInt(state.loaded ? 1 : 0);
        if (state.result == null)
            parcel.writeInt(-1);
        else
        {
            parcel.writeInt(1);
            writeGetAndRenderTicketBarcodeFlowResult(state.result, parcel, flags);
        }
        parcel.writeInt(state.failed ? 1 : 0);
    }

    private void writeGetAndRenderTicketBarcodeFlowResult(se.sj.android.api.flows.barcode.GetAndRenderTicketBarcodeFlow.Result result, android.os.Parcel parcel, int flags)
    {
        // The image goes first, ahead of the barcode marker, because the reader takes the
        // Parcelable before checking for -1.
        parcel.writeParcelable(result.barcodeImage, flags);
        if (result.barcode == null)
            parcel.writeInt(-1);
        else
        {
            parcel.writeInt(1);
            writeParsedBarcode(result.barcode, parcel, flags);
        }
    }

    private void writeParsedBarcode(ParsedBarcode parsedbarcode, android.os.Parcel parcel, int flags)
    {
        parcel.writeString(parsedbarcode.symbology);
        parcel.writeString(parsedbarcode.consumerId);
        if (parsedbarcode.parameter == null)
            parcel.writeInt(-1);
        else
        {
            parcel.writeInt(1);
            writeTicketBarcodeParameter(parsedbarcode.parameter, parcel, flags);
        }
        parcel.writeString(parsedbarcode.itineraryId);
        parcel.writeString(parsedbarcode.segmentId);
        parcel.writeByteArray(parsedbarcode.barcodeBinary);
        parcel.writeString(parsedbarcode.journeyId);
        parcel.writeString(parsedbarcode.barcode);
    }

    private void writeTicketBarcodeParameter(se.sj.android.api.flows.barcode.TicketBarcodeParameter ticketbarcodeparameter, android.os.Parcel parcel, int flags)
    {
        parcel.writeString(ticketbarcodeparameter.ticketNumber);
        parcel.writeString(ticketbarcodeparameter.segmentProducerId);
        parcel.writeString(ticketbarcodeparameter.orderId);
        parcel.writeString(ticketbarcodeparameter.consumerId);
        parcel.writeString(ticketbarcodeparameter.itineraryId);
        parcel.writeString(ticketbarcodeparameter.segmentId);
        parcel.writeString(ticketbarcodeparameter.cartToken);
        parcel.writeString(ticketbarcodeparameter.journeyId);
    }

    /**
     * ParcelWrapper accessor; it returns null when the wrapper was built from a null state or read
     * from a -1 marker.
     */
    public se.sj.android.ticket.SimpleTicketFragment.State getParcel()
    {
        return state$$2;
    }



    public static final class Creator$$162
        implements android.os.Parcelable.Creator<SimpleTicketFragment$State$$Parcelable>
    {

        public SimpleTicketFragment$State$$Parcelable createFromParcel(android.os.Parcel parcel)
        {
            return new SimpleTicketFragment$State$$Parcelable(parcel);
        }

        /**
         * The platform fills this array itself; each slot starts out null.
         */
        public SimpleTicketFragment$State$$Parcelable[] newArray(int size)
        {
            return new SimpleTicketFragment$State$$Parcelable[size];
        }
    }

}
