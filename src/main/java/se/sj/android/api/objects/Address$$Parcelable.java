/*
 * Wraps an Address so it can cross an Android Parcel as an org.parceler ParcelWrapper.
 * writeToParcel first writes an int marker, -1 for a null address and 1 otherwise, then the six
 * string fields. The Parcel constructor reads the marker and, unless it is -1, rebuilds the
 * address in the same field order. CREATOR lets the platform call that constructor.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class Address$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<se.sj.android.api.objects.Address>
{
	public static final Creator$$25 CREATOR = new Creator$$25();
	private Address address;

	public Address$$Parcelable(final Parcel parcel)
	{
		Address _address;
		// Any value other than -1 counts as present, so the marker 1 written by writeToParcel
		// leads to readAddress.
		if(parcel.readInt() == -1)
		{
			_address = null;
		}
		else
		{
			_address = readAddress(parcel);
		}
		address = _address;
	}

	public Address$$Parcelable(Address address)
	{
		this.address = address;
	}

	@Override
	public void writeToParcel(final android.os.Parcel parcel, final int flags)
	{
		if(address == null)
		{
			parcel.writeInt(-1);
		}
		else
		{
			parcel.writeInt(1);
			writeAddress(address, parcel, flags);
		}
	}

	/**
	 * Reads must follow writeAddress exactly: streetNameExtra, zipCode, streetName, careOf,
	 * cityName, countryCode; swapping two of them would quietly put values into the wrong fields.
	 */
	private Address readAddress(final Parcel parcel)
	{
		Address _address = new Address();
		_address.streetNameExtra = parcel.readString();
		_address.zipCode = parcel.readString();
		_address.streetName = parcel.readString();
		_address.careOf = parcel.readString();
		_address.cityName = parcel.readString();
		_address.countryCode = parcel.readString();
		return _address;
	}

	private void writeAddress(final se.sj.android.api.objects.Address address, final android.os.Parcel parcel, int flags)
	{
		parcel.writeString(address.streetNameExtra);
		parcel.writeString(address.zipCode);
		parcel.writeString(address.streetName);
		parcel.writeString(address.careOf);
		parcel.writeString(address.cityName);
		parcel.writeString(address.countryCode);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public Address getParcel()
	{
		return address;
	}

	public static final class Creator$$25
			implements Parcelable.Creator<Address$$Parcelable>
	{
		@Override
		public Address$$Parcelable createFromParcel(final android.os.Parcel parcel)
		{
			return new Address$$Parcelable(parcel);
		}

		@Override
		public Address$$Parcelable[] newArray(final int size)
		{
			return new Address$$Parcelable[size];
		}
	}
}
