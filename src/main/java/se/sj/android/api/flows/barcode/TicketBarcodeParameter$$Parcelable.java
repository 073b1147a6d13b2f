/*
 * Wraps a TicketBarcodeParameter so it can travel in an Android Parcel. Writing puts a presence
 * flag first, -1 for null and 1 otherwise, followed by the eight string fields. The Parcel
 * constructor reads the flag and, unless it is -1, reads the same eight strings back in the same
 * order. getParcel hands the wrapped value back, and CREATOR lets the platform rebuild instances
 * from a Parcel.
 */
package se.sj.android.api.flows.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class TicketBarcodeParameter$$Parcelable implements Parcelable, ParcelWrapper<TicketBarcodeParameter> {
	private TicketBarcodeParameter ticketBarcodeParameter;

	public TicketBarcodeParameter$$Parcelable(TicketBarcodeParameter ticketBarcodeParameter) {
		this.ticketBarcodeParameter = ticketBarcodeParameter;
	}

	public static final Creator$$20 CREATOR = new Creator$$20();

	public TicketBarcodeParameter$$Parcelable(Parcel input) {
		int notNull = input.readInt();
		// Any flag other than -1 counts as present, so the 1 written by writeToParcel is read as
		// non-null.
		ticketBarcodeParameter = notNull == -1 ? null : readTicketBarcodeParameter(input);
	}

	@Override
	public void writeToParcel(Parcel output, int flags) {
		if (ticketBarcodeParameter == null) {
			output.writeInt(-1);
		} else {
			output.writeInt(1);
			writeTicketBarcodeParameter(ticketBarcodeParameter, output, flags);
		}
	}

	/**
	 * The read order must mirror writeTicketBarcodeParameter exactly, because Parcel strings carry
	 * no names. Changing the order on one side only would load each value into the wrong field.
	 * Null strings are written and read back as null.
	 */
	private TicketBarcodeParameter readTicketBarcodeParameter(Parcel input) {
		TicketBarcodeParameter ticketBarcodeParameter = new TicketBarcodeParameter();
		ticketBarcodeParameter.ticketNumber = input.readString();
		ticketBarcodeParameter.segmentProducerId = input.readString();
		ticketBarcodeParameter.orderId = input.readString();
		ticketBarcodeParameter.consumerId = input.readString();
		ticketBarcodeParameter.itineraryId = input.readString();
		ticketBarcodeParameter.segmentId = input.readString();
		ticketBarcodeParameter.cartToken = input.readString();
		ticketBarcodeParameter.journeyId = input.readString();
		return ticketBarcodeParameter;
	}

	private void writeTicketBarcodeParameter(TicketBarcodeParameter ticketBarcodeParameter, Parcel output, int flags) {
		output.writeString(ticketBarcodeParameter.ticketNumber);
		output.writeString(ticketBarcodeParameter.segmentProducerId);
		output.writeString(ticketBarcodeParameter.orderId);
		output.writeString(ticketBarcodeParameter.consumerId);
		output.writeString(ticketBarcodeParameter.itineraryId);
		output.writeString(ticketBarcodeParameter.segmentId);
		output.writeString(ticketBarcodeParameter.cartToken);
		output.writeString(ticketBarcodeParameter.journeyId);
	}

	@Override
	public int describeContents() {
		// Zero signals that the contents hold no file descriptors.
		return 0;
	}

	@Override
	public TicketBarcodeParameter getParcel() {
		return ticketBarcodeParameter;
	}

	public static final class Creator$$20 implements Parcelable.Creator<TicketBarcodeParameter$$Parcelable> {
		@Override
		public TicketBarcodeParameter$$Parcelable createFromParcel(Parcel input) {
			return new TicketBarcodeParameter$$Parcelable(input);
		}

		@Override
		public TicketBarcodeParameter$$Parcelable[] newArray(int size) {
			// Creates an empty array of the requested size for the platform to fill when it reads
			// arrays of these wrappers.
			return new TicketBarcodeParameter$$Parcelable[size];
		}
	}
}
