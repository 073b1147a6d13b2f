/*
 * Serialises a CompanyContracts graph into an Android Parcel and rebuilds it, as a Parceler
 * wrapper. writeToParcel walks the contracts list, then each contract and its reference
 * information. It writes an int marker before every nullable object or list: -1 for null,
 * otherwise 1 or the list size. The Parcel constructor reads the same values back in exactly the
 * same order, so any change to one side's field order must be mirrored on the other. LocalDate
 * values go through LocalDateParcelConverter.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.LocalDateParcelConverter;

public class CompanyContracts$$Parcelable implements Parcelable, ParcelWrapper<se.sj.android.api.objects.CompanyContracts> {

private se.sj.android.api.objects.CompanyContracts companyContracts;

public CompanyContracts$$Parcelable(se.sj.android.api.objects.CompanyContracts companyContracts$$2) {
    this.companyContracts = companyContracts$$2;
}

@Override
    public int describeContents() {
    return 0;
}

@Override
    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
    // The leading marker lets a null root round-trip, and the reading constructor checks it first.
    if (companyContracts == null) {
        parcel$$1.writeInt(-1);
    } else {
        parcel$$1.writeInt(1);
        writeCompanyContracts(companyContracts, parcel$$1, flags);
    }
}

private void writeCompanyContracts(se.sj.android.api.objects.CompanyContracts companyContracts$$1, android.os.Parcel parcel$$2, int flags) {
    if (companyContracts$$1.companyContracts == null) {
        parcel$$2.writeInt(-1);
    } else {
        // A list is written as its size followed by one marker and body per element. For example,
        // two contracts with the second null write 2, 1, the first contract, then -1.
        parcel$$2.writeInt(companyContracts$$1.companyContracts.size());
        for (se.sj.android.api.objects.CompanyContract companyContract : companyContracts$$1.companyContracts) {
            if (companyContract == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(1);
                writeCompanyContract(companyContract, parcel$$2, flags);
            }
        }
    }
}

private void writeCompanyContract(se.sj.android.api.objects.CompanyContract companyContract$$1, android.os.Parcel parcel$$3, int flags) {
    // Field order here is referenceInformation, company, validFrom, contracts, validTo;
    // readCompanyContract must consume them in this same sequence.
    if (companyContract$$1.referenceInformation == null) {
        parcel$$3.writeInt(-1);
    } else {
        parcel$$3.writeInt(1);
        writeReferenceInformation(companyContract$$1.referenceInformation, parcel$$3, flags);
    }
    // BasicObject values are Parcelables written directly, with no separate null marker.
    parcel$$3.writeParcelable(companyContract$$1.company, flags);
    if (companyContract$$1.validFrom == null) {
        parcel$$3.writeInt(-1);
    } else {
        parcel$$3.writeInt(1);
        writeLocalDate(companyContract$$1.validFrom, parcel$$3, flags);
    }
    if (companyContract$$1.contracts == null) {
        parcel$$3.writeInt(-1);
    } else {
        parcel$$3.writeInt(companyContract$$1.contracts.size());
        for (se.sj.android.api.objects.BasicObject basicObject : companyContract$$1.contracts) {
            // Contract entries carry no per-item marker, unlike the outer CompanyContract list.
            parcel$$3.writeParcelable(basicObject, flags);
        }
    }
    if (companyContract$$1.validTo == null) {
        parcel$$3.writeInt(-1);
    } else {
        parcel$$3.writeInt(1);
        writeLocalDate(companyContract$$1.validTo, parcel$$3, flags);
    }
}

private void writeReferenceInformation(se.sj.android.api.objects.CompanyContract.ReferenceInformation referenceInformation$$1, android.os.Parcel parcel$$4, int flags) {
    // Strings need no null marker because Parcel.writeString accepts null. The five values must be
    // read back in this order.
    parcel$$4.writeString(referenceInformation$$1.invoiceReference);
    parcel$$4.writeString(referenceInformation$$1.projectNumber);
    parcel$$4.writeString(referenceInformation$$1.freeText);
    parcel$$4.writeString(referenceInformation$$1.department);
    parcel$$4.writeString(referenceInformation$$1.employeeNumber);
}

private void writeLocalDate(org.joda.time.LocalDate localDate, android.os.Parcel parcel$$5, int flags) {
    // Dates are delegated to the converter, whose encoding must match readConverter.fromParcel.
    writeConverter.toParcel(localDate, parcel$$5);
}

@Override
    public se.sj.android.api.objects.CompanyContracts getParcel() {
    return companyContracts;
}

public CompanyContracts$$Parcelable(android.os.Parcel parcel$$6) {
    // -1 means the wrapped object was null; any other value means a body follows.
    if (parcel$$6.readInt() == -1) {
        companyContracts = null;
    } else {
        companyContracts = readCompanyContracts(parcel$$6);
    }
}

private se.sj.android.api.objects.CompanyContracts readCompanyContracts(android.os.Parcel parcel$$7) {
    se.sj.android.api.objects.CompanyContracts companyContracts$$0 = new se.sj.android.api.objects.CompanyContracts();
    java.util.ArrayList<se.sj.android.api.objects.CompanyContract> list$$0;
    int int$$0 = parcel$$7.readInt();
    // A negative size stands for a null list, not an empty one, so the distinction survives the
    // round trip.
    if (int$$0 < 0) {
        list$$0 = null;
    } else {
        list$$0 = new java.util.ArrayList<se.sj.android.api.objects.CompanyContract>();
        for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
            se.sj.android.api.objects.CompanyContract companyContract$$2;
            if (parcel$$7.readInt() == -1) {
                companyContract$$2 = null;
            } else {
                companyContract$$2 = readCompanyContract(parcel$$7);
            }
            list$$0.add(companyContract$$2);
        }
    }
    companyContracts$$0.companyContracts = list$$0;
    return companyContracts$$0;
}

private se.sj.android.api.objects.CompanyContract readCompanyContract(android.os.Parcel parcel$$8) {
    se.sj.android.api.objects.CompanyContract companyContract$$0 = new se.sj.android.api.objects.CompanyContract();
    java.util.ArrayList<se.sj.android.api.objects.BasicObject> list$$1;
    org.joda.time.LocalDate localDate;
    se.sj.android.api.objects.CompanyContract.ReferenceInformation referenceInformation$$0;
    if (parcel$$8.readInt() == -1) {
        referenceInformation$$0 = null;
    } else {
        referenceInformation$$0 = readReferenceInformation(parcel$$8);
    }
    companyContract$$0.referenceInformation = referenceInformation$$0;
    // The wrapper class's loader is used to resolve the Parcelable subclass being read.
    companyContract$$0.company = (se.sj.android.api.objects.BasicObject) parcel$$8.readParcelable(se.sj.android.api.objects.CompanyContracts$$Parcelable.class.getClassLoader());
    if (parcel$$8.readInt() == -1) {
        localDate = null;
    } else {
        localDate = readLocalDate(parcel$$8);
    }
    companyContract$$0.validFrom = localDate;
    // Read after validFrom, matching the write order in writeCompanyContract.
    int int$$2 = parcel$$8.readInt();
    if (int$$2 < 0) {
        list$$1 = null;
    } else {
        list$$1 = new java.util.ArrayList<se.sj.android.api.objects.BasicObject>();
        for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
            list$$1.add((se.sj.android.api.objects.BasicObject) parcel$$8.readParcelable(se.sj.android.api.objects.CompanyContracts$$Parcelable.class.getClassLoader()));
        }
    }
    companyContract$$0.contracts = list$$1;
    org.joda.time.LocalDate localDate$$0;
    if (parcel$$8.readInt() == -1) {
        localDate$$0 = null;
    } else {
        localDate$$0 = readLocalDate(parcel$$8);
    }
    companyContract$$0.validTo = localDate$$0;
    return companyContract$$0;
}

private se.sj.android.api.objects.CompanyContract.ReferenceInformation readReferenceInformation(android.os.Parcel parcel$$9) {
    se.sj.android.api.objects.CompanyContract.ReferenceInformation referenceInformation$$0 = new se.sj.android.api.objects.CompanyContract.ReferenceInformation();
    referenceInformation$$0.invoiceReference = parcel$$9.readString();
    referenceInformation$$0.projectNumber = parcel$$9.readString();
    referenceInformation$$0.freeText = parcel$$9.readString();
    referenceInformation$$0.department = parcel$$9.readString();
    referenceInformation$$0.employeeNumber = parcel$$9.readString();
    return referenceInformation$$0;
}

private org.joda.time.LocalDate readLocalDate(android.os.Parcel parcel$$10) {
    org.joda.time.LocalDate localDate$$0 = readConverter.fromParcel(parcel$$10);
    return localDate$$0;
}

/**
 * Separate converter instances serve reading and writing; each is created with the wrapper.
 */
private LocalDateParcelConverter readConverter = new LocalDateParcelConverter();
private LocalDateParcelConverter writeConverter = new LocalDateParcelConverter();

/**
 * Android looks up this static CREATOR field to rebuild the wrapper from a Parcel.
 */
public static final Creator$$31 CREATOR = new Creator$$31();

public static final class Creator$$31 implements android.os.Parcelable.Creator<CompanyContracts$$Parcelable> {
    @Override
    public CompanyContracts$$Parcelable[] newArray(int size) {
        return new CompanyContracts$$Parcelable[size];
    }

    @Override
    public CompanyContracts$$Parcelable createFromParcel(android.os.Parcel parcel$$11) {
        return new CompanyContracts$$Parcelable(parcel$$11);
    }
}
}
