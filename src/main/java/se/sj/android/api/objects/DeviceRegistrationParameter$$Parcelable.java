/*
 * Carries a DeviceRegistrationParameter across an Android Parcel. The Parcel constructor reads a
 * -1/1 presence marker and then seven fields through readDeviceRegistrationParameter, and
 * writeToParcel writes the same marker and fields through writeDeviceRegistrationParameter. The
 * two methods must list the fields in the same order, since the parcel holds bare values with no
 * names.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings({"ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD", "ConstantConditions"})
public class DeviceRegistrationParameter$$Parcelable implements Parcelable, ParcelWrapper<se.sj.android.api.objects.DeviceRegistrationParameter> {

    private se.sj.android.api.objects.DeviceRegistrationParameter deviceRegistrationParameter;


    public DeviceRegistrationParameter$$Parcelable(Parcel in) {
        // A leading -1 restores a null wrapped value; any other int means the fields follow.
        deviceRegistrationParameter = (in.readInt() != -1) ? this.readDeviceRegistrationParameter(in) : null;
    }

    public DeviceRegistrationParameter$$Parcelable(se.sj.android.api.objects.DeviceRegistrationParameter input) {
        deviceRegistrationParameter = input;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (deviceRegistrationParameter == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            this.writeDeviceRegistrationParameter(deviceRegistrationParameter, out, flags);
        }
    }

    @SuppressWarnings({"unchecked", "ConstantConditions", "UnnecessaryLocalVariable"})
    private se.sj.android.api.objects.DeviceRegistrationParameter readDeviceRegistrationParameter(Parcel in) {
        // Uses the package-private no-argument constructor, so reading skips the Context-based
        // constructor, its lookups and the wait for a push token.
        se.sj.android.api.objects.DeviceRegistrationParameter deviceRegistrationParameter = new se.sj.android.api.objects.DeviceRegistrationParameter();

        deviceRegistrationParameter.deviceType = in.readString();
        deviceRegistrationParameter.pushId = in.readString();
        deviceRegistrationParameter.appVersion = in.readString();
        deviceRegistrationParameter.osVersion = in.readString();
        // The boolean travels as an int, and only 1 reads back as true, so any other value, not
        // just 0, gives false.
        deviceRegistrationParameter.autosubscribe = (in.readInt() == 1);
        deviceRegistrationParameter.travellerID = in.readString();
        deviceRegistrationParameter.deviceID = in.readString();

        return deviceRegistrationParameter;
    }

    @SuppressWarnings("unchecked")
    private void writeDeviceRegistrationParameter(se.sj.android.api.objects.DeviceRegistrationParameter object, Parcel out, int flags) {

        // The write order is deviceType, pushId, appVersion, osVersion, autosubscribe,
        // travellerID, deviceID. It must match the reads above, even though it differs from the
        // field declaration order.
        out.writeString(object.deviceType);
        out.writeString(object.pushId);
        out.writeString(object.appVersion);
        out.writeString(object.osVersion);
        out.writeInt(object.autosubscribe ? 1 : 0);
        out.writeString(object.travellerID);
        out.writeString(object.deviceID);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Android looks up this public static CREATOR to rebuild the wrapper; createFromParcel calls
    // the Parcel constructor.
    public static final Creator$$38 CREATOR = new Creator$$38();

    @Override
    public se.sj.android.api.objects.DeviceRegistrationParameter getParcel() {
        return deviceRegistrationParameter;
    }

    public static final class Creator$$38 implements Parcelable.Creator<DeviceRegistrationParameter$$Parcelable> {
        @Override
        public DeviceRegistrationParameter$$Parcelable createFromParcel(Parcel in) {
            return new DeviceRegistrationParameter$$Parcelable(in);
        }

        @Override
        public DeviceRegistrationParameter$$Parcelable[] newArray(int size) {
            return new DeviceRegistrationParameter$$Parcelable[size];
        }

    }

}
