/*
 * Wraps a ParsedBarcode so it can travel through an Android Parcel, serving as both the Parcelable
 * and Parceler's ParcelWrapper. Writing runs writeToParcel, then writeParsedBarcode, then
 * writeTicketBarcodeParameter. Reading mirrors this through the Parcel constructor,
 * readParsedBarcode and readTicketBarcodeParameter, so each write method must keep exactly the
 * field order of its matching read method. Each nullable nested object is preceded by an int
 * marker: -1 for null, 1 for present.
 */
package se.sj.android.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import se.sj.android.api.flows.barcode.TicketBarcodeParameter;

public class ParsedBarcode$$Parcelable implements Parcelable, ParcelWrapper<ParsedBarcode>
{
  private ParsedBarcode parsedBarcode$$0;

  /**
   * Android finds this static CREATOR field by name to rebuild instances, and it delegates to the
   * Parcel constructor.
   */
  public static final Creator$$160 CREATOR = new Creator$$160();

  public ParsedBarcode$$Parcelable(Parcel parcel$$100)
  {
    ParsedBarcode parsedBarcode$$1;
    // The leading int is the null marker written by writeToParcel: -1 means the wrapper held null,
    // and any other value means barcode fields follow.
    if (parcel$$100.readInt() == -1) {
      parsedBarcode$$1 = null;
    } else {
      parsedBarcode$$1 = this.readParsedBarcode(parcel$$100);
    }
    this.parsedBarcode$$0 = parsedBarcode$$1;
  }

  /**
   * Wraps an existing barcode for writing; null is allowed and is written as the -1 marker.
   */
  public ParsedBarcode$$Parcelable(ParsedBarcode parsedBarcode$$2)
  {
    this.parsedBarcode$$0 = parsedBarcode$$2;
  }

  public void writeToParcel(Parcel parcel$$101, int flags)
  {
    if (this.parsedBarcode$$0 == null) {
      parcel$$101.writeInt(-1);
    } else {
      parcel$$101.writeInt(1);
      this.writeParsedBarcode(this.parsedBarcode$$0, parcel$$101, flags);
    }
  }

  private ParsedBarcode readParsedBarcode(Parcel parcel$$102)
  {
    // Fields are read in exactly the order writeParsedBarcode writes them; reordering either side
    // shifts every later field onto the wrong value.
    ParsedBarcode parsedBarcode$$3 = new ParsedBarcode();
    parsedBarcode$$3.symbology = parcel$$102.readString();
    parsedBarcode$$3.consumerId = parcel$$102.readString();
    TicketBarcodeParameter ticketBarcodeParameter$$1;
    // Uses the same -1/1 null marker as the outer object, here for the optional parameter.
    if (parcel$$102.readInt() == -1) {
      ticketBarcodeParameter$$1 = null;
    } else {
      ticketBarcodeParameter$$1 = this.readTicketBarcodeParameter(parcel$$102);
    }
    parsedBarcode$$3.parameter = ticketBarcodeParameter$$1;
    parsedBarcode$$3.itineraryId = parcel$$102.readString();
    parsedBarcode$$3.segmentId = parcel$$102.readString();
    // createByteArray returns null when writeByteArray was given null, so a missing binary barcode
    // survives the round trip.
    parsedBarcode$$3.barcodeBinary = parcel$$102.createByteArray();
    parsedBarcode$$3.journeyId = parcel$$102.readString();
    parsedBarcode$$3.barcode = parcel$$102.readString();
    return parsedBarcode$$3;
  }

  private TicketBarcodeParameter readTicketBarcodeParameter(Parcel parcel$$103)
  {
    // The eight strings follow writeTicketBarcodeParameter's order, from ticketNumber first to
    // journeyId last.
    TicketBarcodeParameter ticketBarcodeParameter$$2 = new TicketBarcodeParameter();
    ticketBarcodeParameter$$2.ticketNumber = parcel$$103.readString();
    ticketBarcodeParameter$$2.segmentProducerId = parcel$$103.readString();
    ticketBarcodeParameter$$2.orderId = parcel$$103.readString();
    ticketBarcodeParameter$$2.consumerId = parcel$$103.readString();
    ticketBarcodeParameter$$2.itineraryId = parcel$$103.readString();
    ticketBarcodeParameter$$2.segmentId = parcel$$103.readString();
    ticketBarcodeParameter$$2.cartToken = parcel$$103.readString();
    ticketBarcodeParameter$$2.journeyId = parcel$$103.readString();
    return ticketBarcodeParameter$$2;
  }

  private void writeParsedBarcode(ParsedBarcode parsedBarcode$$4, Parcel parcel$$104, int flags$$1)
  {
    parcel$$104.writeString(parsedBarcode$$4.symbology);
    parcel$$104.writeString(parsedBarcode$$4.consumerId);
    // Writes -1 for a null parameter, otherwise 1 followed by its eight strings.
    if (parsedBarcode$$4.parameter == null) {
      parcel$$104.writeInt(-1);
    } else {
      parcel$$104.writeInt(1);
      this.writeTicketBarcodeParameter(parsedBarcode$$4.parameter, parcel$$104, flags$$1);
    }
    parcel$$104.writeString(parsedBarcode$$4.itineraryId);
    parcel$$104.writeString(parsedBarcode$$4.segmentId);
    parcel$$104.writeByteArray(parsedBarcode$$4.barcodeBinary);
    parcel$$104.writeString(parsedBarcode$$4.journeyId);
    parcel$$104.writeString(parsedBarcode$$4.barcode);
  }

  private void writeTicketBarcodeParameter(TicketBarcodeParameter ticketBarcodeParameter$$3, Parcel parcel$$105, int flags$$2)
  {
    parcel$$105.writeString(ticketBarcodeParameter$$3.ticketNumber);
    parcel$$105.writeString(ticketBarcodeParameter$$3.segmentProducerId);
    parcel$$105.writeString(ticketBarcodeParameter$$3.orderId);
    parcel$$105.writeString(ticketBarcodeParameter$$3.consumerId);
    parcel$$105.writeString(ticketBarcodeParameter$$3.itineraryId);
    parcel$$105.writeString(ticketBarcodeParameter$$3.segmentId);
    parcel$$105.writeString(ticketBarcodeParameter$$3.cartToken);
    parcel$$105.writeString(ticketBarcodeParameter$$3.journeyId);
  }

  /**
   * No file descriptors are written, so no special content flags are reported.
   */
  public int describeContents() {
    return 0;
  }

  /**
   * Returns the wrapped barcode, which is null when a null was written.
   */
  public ParsedBarcode getParcel() {
    return this.parsedBarcode$$0;
  }

  public static final class Creator$$160 implements Parcelable.Creator<ParsedBarcode$$Parcelable>
  {
    public ParsedBarcode$$Parcelable createFromParcel(final Parcel parcel$$99) {
      return new ParsedBarcode$$Parcelable(parcel$$99);
    }

    public ParsedBarcode$$Parcelable[] newArray(final int size) {
      return new ParsedBarcode$$Parcelable[size];
    }
  }
}
