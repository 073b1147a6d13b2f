/*
 * Chooses between a customer's profile photo and background (hero) photo. Each constant routes the
 * same four operations to the matching LoggedInCustomer methods: building the photo URI from a
 * customer or from a barcode, clearing the stored photo version, and updating it after a new
 * photo. Values are written to a Parcel as their ordinal and read back by index into values().
 */
package se.sj.android.account;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public enum ImageType implements Parcelable {

    PROFILE {
        @Override
        public Uri getUri(LoggedInCustomer customer) {
            return customer.getPhotoUri();
        }

        @Override
        public Uri getUri(String barcode) {
            return LoggedInCustomer.getPhotoUri(barcode);
        }

        @Override
        public void removePhoto(LoggedInCustomer customer) {
            // Clearing the version stands for the customer having no profile photo.
            customer.setPhotoVersion(null);
        }

        @Override
        public void notifyPhotoUpdated(LoggedInCustomer customer) {
            customer.updatePhotoVersion();
        }
    },

    HERO {
        @Override
        public Uri getUri(LoggedInCustomer customer) {
            return customer.getBackgroundPhotoUri();
        }

        @Override
        public Uri getUri(String barcode) {
            return LoggedInCustomer.getBackgroundPhotoUri(barcode);
        }

        @Override
        public void removePhoto(LoggedInCustomer customer) {
            // Same as PROFILE but for the background photo version.
            customer.setBackgroundPhotoVersion(null);
        }

        @Override
        public void notifyPhotoUpdated(LoggedInCustomer customer) {
            customer.updateBackgroundPhotoVersion();
        }
    };

    public abstract Uri getUri(LoggedInCustomer customer);
    public abstract Uri getUri(String barcode);
    public abstract void removePhoto(LoggedInCustomer customer);
    public abstract void notifyPhotoUpdated(LoggedInCustomer customer);

    public static final Creator<ImageType> CREATOR = new Creator<ImageType>() {
        @Override
        public ImageType createFromParcel(Parcel source) {
            // Decoding by ordinal means reordering or inserting constants changes what previously
            // parcelled values read back as; an out-of-range int throws
            // ArrayIndexOutOfBoundsException.
            return ImageType.values()[source.readInt()];
        }

        @Override
        public ImageType[] newArray(int size) {
            return new ImageType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
