/*
 * Wraps a ContactInformation for Android parcelling through Parceler. Writing emits a -1 or 1 null
 * marker, then the name, phone number, name-editable flag and email. The Parcel constructor reads
 * these back in the same order, so the two sides must change together.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ContactInformation$$Parcelable implements Parcelable, ParcelWrapper<se.sj.android.api.objects.ContactInformation> {

private se.sj.android.api.objects.ContactInformation contactInformation;

public ContactInformation$$Parcelable(se.sj.android.api.objects.ContactInformation contactInformation$$2) {
    this.contactInformation = contactInformation$$2;
}

@Override
    public int describeContents() {
    return 0;
}

@Override
    public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
    if (contactInformation == null) {
        parcel$$2.writeInt(-1);
    } else {
        parcel$$2.writeInt(1);
        writeContactInformation(contactInformation, parcel$$2, flags);
    }
}

private void writeContactInformation(se.sj.android.api.objects.ContactInformation contactInformation$$1, android.os.Parcel parcel$$3, int flags) {
    // The name is a nested Parcelable, and the reader resolves it with this wrapper's class
    // loader.
    parcel$$3.writeParcelable(contactInformation$$1.personName, flags);
    parcel$$3.writeString(contactInformation$$1.phoneNumber);
    // The boolean is stored as 1 or 0, and the reader treats only 1 as true.
    parcel$$3.writeInt(contactInformation$$1.canChangeName ? 1 : 0);
    parcel$$3.writeString(contactInformation$$1.email);
}

@Override
    public se.sj.android.api.objects.ContactInformation getParcel() {
    return contactInformation;
}

public ContactInformation$$Parcelable(android.os.Parcel parcel$$4) {
    // -1 marks a null object; otherwise the four fields follow in write order.
    if (parcel$$4.readInt() == -1) {
        contactInformation = null;
    } else {
        contactInformation = readContactInformation(parcel$$4);
    }
}

private se.sj.android.api.objects.ContactInformation readContactInformation(android.os.Parcel parcel$$5) {
    se.sj.android.api.objects.ContactInformation contactInformation$$0 = new se.sj.android.api.objects.ContactInformation();
    contactInformation$$0.personName = (se.sj.android.api.objects.Name) parcel$$5.readParcelable(se.sj.android.api.objects.ContactInformation$$Parcelable.class.getClassLoader());
    contactInformation$$0.phoneNumber = parcel$$5.readString();
    // This must stay between the phone number and email reads to match writeContactInformation.
    contactInformation$$0.canChangeName = parcel$$5.readInt() == 1;
    contactInformation$$0.email = parcel$$5.readString();
    return contactInformation$$0;
}

/**
 * Android looks up this static CREATOR field to rebuild the wrapper from a Parcel.
 */
public static final Creator$$34 CREATOR = new Creator$$34();

public static final class Creator$$34 implements android.os.Parcelable.Creator<ContactInformation$$Parcelable> {
    @Override
    public ContactInformation$$Parcelable[] newArray(int size) {
        return new ContactInformation$$Parcelable[size];
    }

    @Override
    public ContactInformation$$Parcelable createFromParcel(android.os.Parcel parcel$$6) {
        return new ContactInformation$$Parcelable(parcel$$6);
    }
}
}
