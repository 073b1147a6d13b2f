/*
 * Carries a Booking through an Android Parcel as an org.parceler ParcelWrapper. A leading int
 * marks a null booking with -1 and a present one with 1; writeBooking then writes deviations,
 * cartToken and returnDeviations in that order, and readBooking reads them back in the same order.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Booking$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<se.sj.android.api.objects.Booking>
{
	public static final Creator$$28 CREATOR = new Creator$$28();
	private Booking booking;

	public Booking$$Parcelable(final Parcel parcel)
	{
		Booking _booking;
		if(parcel.readInt() == -1)
		{
			_booking = null;
		}
		else
		{
			_booking = readBooking(parcel);
		}
		booking = _booking;
	}

	public Booking$$Parcelable(Booking booking)
	{
		this.booking = booking;
	}

	@Override
	public void writeToParcel(final android.os.Parcel parcel, final int flags)
	{
		if(booking == null)
		{
			parcel.writeInt(-1);
		}
		else
		{
			parcel.writeInt(1);
			writeBooking(booking, parcel, flags);
		}
	}

	private Booking readBooking(final Parcel parcel)
	{
		Booking _booking = new Booking();
		List<String> _deviations;
		// Each list is sent as its size followed by its strings, with -1 for null; for example
		// deviations [a, b] go out as 2, a, b, and an empty list sent as 0 reads back as an empty
		// ArrayList rather than null.
		int _deviations$size=parcel.readInt();
		if(_deviations$size < 0)
		{
			_deviations = null;
		}
		else
		{
			_deviations = new ArrayList<String>();
			int _deviations$ii=0;
			while(_deviations$ii<_deviations$size)
			{
				_deviations.add(parcel.readString());
				_deviations$ii++;
			}
		}
		_booking.deviations = _deviations;
		// cartToken sits between the two lists, so it must be read after the deviations loop ends
		// and before the returnDeviations size.
		_booking.cartToken = parcel.readString();
		List<String> _returnDeviations;
		int _returnDeviations$size=parcel.readInt();
		if(_returnDeviations$size < 0)
		{
			_returnDeviations = null;
		}
		else
		{
			_returnDeviations = new ArrayList<String>();
			int _returnDeviations$ii=0;
			while(_returnDeviations$ii<_returnDeviations$size)
			{
				_returnDeviations.add(parcel.readString());
				_returnDeviations$ii++;
			}
		}
		_booking.returnDeviations = _returnDeviations;
		return _booking;
	}

	/**
	 * Must mirror readBooking field for field; reordering either method without the other puts
	 * every later value in the wrong field.
	 */
	private void writeBooking(final se.sj.android.api.objects.Booking booking, final android.os.Parcel parcel, int flags)
	{
		if(booking.deviations == null)
		{
			parcel.writeInt(-1);
		}
		else
		{
			parcel.writeInt(booking.deviations.size());
			for(String _booking$deviations$v : booking.deviations)
			{
				parcel.writeString(_booking$deviations$v);
			}
		}
		parcel.writeString(booking.cartToken);
		if(booking.returnDeviations == null)
		{
			parcel.writeInt(-1);
		}
		else
		{
			parcel.writeInt(booking.returnDeviations.size());
			for(String _booking$returnDeviations$v : booking.returnDeviations)
			{
				parcel.writeString(_booking$returnDeviations$v);
			}
		}
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public Booking getParcel()
	{
		return booking;
	}

	/**
	 * Lets the platform rebuild the wrapper from a Parcel or allocate typed arrays of it.
	 */
	public static final class Creator$$28
			implements Parcelable.Creator<Booking$$Parcelable>
	{
		@Override
		public Booking$$Parcelable createFromParcel(final android.os.Parcel parcel)
		{
			return new Booking$$Parcelable(parcel);
		}

		@Override
		public Booking$$Parcelable[] newArray(final int size)
		{
			return new Booking$$Parcelable[size];
		}
	}
}
