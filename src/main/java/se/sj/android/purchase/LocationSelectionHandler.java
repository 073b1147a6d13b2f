/*
 * Concrete location selection handler for BasicObject locations. It shows each location's name and
 * its distance from the device's last known position. It is Parcelable, but only the start and end
 * locations are written, in that order. The bound views and the reverse-rotation count are not
 * written, so setup must run again after the handler is restored.
 */
package se.sj.android.purchase;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import se.sj.android.api.objects.ApiLocation;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.util.LocationManager;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.TravelReferenceDataCache;

public class LocationSelectionHandler extends AbsLocationSelectionHandler<BasicObject> implements Parcelable {

	public static final Parcelable.Creator<LocationSelectionHandler> CREATOR = new Parcelable.Creator<LocationSelectionHandler>() {
		@Override public LocationSelectionHandler createFromParcel(Parcel source) {
			return new LocationSelectionHandler(source);
		}

		@Override public LocationSelectionHandler[] newArray(int size) {
			return new LocationSelectionHandler[size];
		}
	};

	/**
	 * The end location may be null, and hasPickedLocations stays false until it is set.
	 */
	public LocationSelectionHandler(BasicObject suggestedStartLocation, @Nullable BasicObject suggestedEndLocation) {
		startLocation = suggestedStartLocation;
		endLocation = suggestedEndLocation;
	}

	public LocationSelectionHandler(Parcel source) {
		// Reads must follow the order used in writeToParcel: start first, then end.
		startLocation = source.readParcelable(getClass().getClassLoader());
		endLocation = source.readParcelable(getClass().getClassLoader());
	}

	@Override
	protected String getName(BasicObject location) {
		return location.getName();
	}

	@Override
	protected String formatDistanceTo(Context context, BasicObject location) {
		// The distance is null, which makes the base class hide the distance view, when the
		// location's id is not in the reference cache or the entry has no geo location.
		ApiLocation apiLocation = TravelReferenceDataCache.getInstance(context).findLocation(location.getId());
		return apiLocation == null || !apiLocation.hasGeoLocation() ? null : PresentationUtils.formatDistanceBetween(
				new LatLng(apiLocation.getLatitude(), apiLocation.getLongitude()), LocationManager.getInstance(context).getLastKnownLocation());
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(startLocation, flags);
		dest.writeParcelable(endLocation, flags);
	}
}
