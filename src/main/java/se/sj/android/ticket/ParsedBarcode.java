/*
 * Holds one ticket barcode: journey, itinerary, optional segment and consumer keys taken from a
 * TicketBarcode, plus the barcode content as text, bytes or both, with its symbology. The
 * constructors or the parcel wrapper fill the public fields, and getBarcodeData returns whichever
 * content form exists.
 */
package se.sj.android.ticket;

import se.sj.android.api.flows.barcode.TicketBarcodeParameter;
import se.sj.android.api.objects.TicketBarcode;
import se.sj.android.util.StringUtils;

/**
 * Class used to store barcode data.
 */
public class ParsedBarcode {

    /**
     * Leaves every field null; the parcel reader fills the fields afterwards.
     */
    ParsedBarcode() {
    }

    public ParsedBarcode(final TicketBarcodeParameter parameter, final TicketBarcode ticketBarcode) {
        this(parameter, ticketBarcode, null);
    }
    public ParsedBarcode(final TicketBarcodeParameter parameter, final TicketBarcode ticketBarcode, final TicketBarcode.Element barcodeElement) {
        this.parameter = parameter;
        this.journeyId = ticketBarcode.getServiceGroupItemKey().getGroupId();
        this.itineraryId = ticketBarcode.getServiceGroupItemKey().getItemId();
        this.segmentId = barcodeElement == null ? null : barcodeElement.getServiceGroupKey().getElementId();
        this.consumerId = ticketBarcode.getConsumerId();
        // A per-segment barcode takes priority; otherwise the ticket's first barcode is used, and if
        // neither exists all three barcode fields stay null.
        TicketBarcode.Barcode found = barcodeElement != null && barcodeElement.getBarcode() != null ? barcodeElement.getBarcode()
                : ticketBarcode.getBarcodes().isEmpty() ? null : ticketBarcode.getBarcodes().get(0);
        if (found != null) {
            this.symbology = found.getBarcodeSymbology();
            // A null binary stays null rather than becoming an empty array, so hasBarcode can tell
            // it apart.
            this.barcodeBinary = found.getBarcodeBinary() == null ? null : found.getBarcodeBinary().toByteArray();
            this.barcode = found.getBarcode();
        }
    }

    public TicketBarcodeParameter parameter;

    public String journeyId;

    public String itineraryId;

    public String segmentId;

    public String consumerId;

    public String symbology;

    public byte[] barcodeBinary;

    public String barcode;

    public boolean hasBarcode() {
        return barcode != null || barcodeBinary != null;
    }

    public byte[] getBarcodeData() {
        // Binary data wins when both forms exist; otherwise the text is encoded with
        // StringUtils.UTF_8, and null is returned when neither is set.
        return barcodeBinary != null ? barcodeBinary : (barcode != null ? barcode.getBytes(StringUtils.UTF_8) : null);
    }
}
