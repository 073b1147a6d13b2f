/*
 * Carries a CustomerServiceFragment.FragmentState inside a Parcel by implementing both Android's
 * Parcelable and Parceler's ParcelWrapper. writeToParcel writes a marker int, -1 for a null state
 * and 1 otherwise, followed by the picked phone number Uri. The parcel constructor, reached
 * through CREATOR, reads the marker first and rebuilds the state only when it is not -1. The read
 * and write helpers must keep the same field order or the Uri will be read from the wrong
 * position.
 */
package se.sj.android.customerservice;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class CustomerServiceFragment$FragmentState$$Parcelable implements Parcelable, ParcelWrapper<CustomerServiceFragment.FragmentState> {

	/**
	 * Android finds this static field by name when it unparcels the wrapper.
	 */
	public static final Creator$$130 CREATOR = new Creator$$130();

	private CustomerServiceFragment.FragmentState fragmentState;

	public CustomerServiceFragment$FragmentState$$Parcelable( Parcel parcel ) {
		// Any marker other than -1 means a state follows, so a null state round-trips as null.
		this.fragmentState = parcel.readInt( ) == -1 ? null : readFragmentState( parcel );
	}

	public CustomerServiceFragment$FragmentState$$Parcelable( CustomerServiceFragment.FragmentState fragmentState ) {
		this.fragmentState = fragmentState;
	}

	@Override public int describeContents( ) {
		return 0;
	}

	@Override public void writeToParcel( Parcel dest, int flags ) {
		if( this.fragmentState == null ) {
			dest.writeInt( -1 );
		}
		else {
			dest.writeInt( 1 );
			writeFragmentState( this.fragmentState, dest, flags );
		}
	}

	@Override public CustomerServiceFragment.FragmentState getParcel( ) {
		return fragmentState;
	}

	private CustomerServiceFragment.FragmentState readFragmentState( Parcel parcel ) {
		CustomerServiceFragment.FragmentState fragment = new CustomerServiceFragment.FragmentState( );
		// The class's own loader is used to instantiate the Uri; a null Uri written by
		// writeParcelable reads back as null.
		fragment.pickedPhoneNumber = (Uri) parcel.readParcelable( CustomerServiceFragment$FragmentState$$Parcelable.class.getClassLoader( ) );
		return fragment;
	}

	private void writeFragmentState( CustomerServiceFragment.FragmentState fragment, Parcel dest, int flags ) {
		dest.writeParcelable( fragment.pickedPhoneNumber, flags );
	}

	public static final class Creator$$130 implements Parcelable.Creator<CustomerServiceFragment$FragmentState$$Parcelable> {

		@Override public CustomerServiceFragment$FragmentState$$Parcelable createFromParcel( Parcel parcel ) {
			return new CustomerServiceFragment$FragmentState$$Parcelable( parcel );
		}

		@Override public CustomerServiceFragment$FragmentState$$Parcelable[] newArray( int size ) {
			return new CustomerServiceFragment$FragmentState$$Parcelable[size];
		}
	}
}
