/*
 * Writes a RemarksController and its Remark list into an Android Parcel and rebuilds it from one,
 * through Parceler's ParcelWrapper. Each nullable object or list is preceded by an int: -1 for
 * null, otherwise 1 for an object or the element count for a list. The read methods must consume
 * fields in exactly the order the write methods produce them, since a Parcel carries no field
 * names. Date fields go through DateTimeParcelConverter, while attachments use the Parcel's own
 * Parcelable support.
 */
package se.sj.android.traffic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;
import se.sj.android.api.objects.Attachment;
import se.sj.android.api.objects.Remark;
import se.sj.android.api.objects.Remark$$PackageHelper;

public class RemarksController$$Parcelable implements Parcelable, ParcelWrapper<se.sj.android.traffic.RemarksController> {
    private se.sj.android.traffic.RemarksController remarksController;
    /**
     * One converter reads dates and the other writes them; each is used only by the matching
     * helper below.
     */
    private DateTimeParcelConverter readConverter = new DateTimeParcelConverter();
    private DateTimeParcelConverter writeConverter = new DateTimeParcelConverter();

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public final static Creator$$166 CREATOR = new Creator$$166();

    public static final class Creator$$166 implements Parcelable.Creator<RemarksController$$Parcelable> {
        @Override
        public RemarksController$$Parcelable createFromParcel(Parcel parcel) {
            return new RemarksController$$Parcelable(parcel);
        }

        @Override
        public RemarksController$$Parcelable[] newArray(int size) {
            return new RemarksController$$Parcelable[size];
        }
    }

    public RemarksController$$Parcelable(Parcel parcel) {
        se.sj.android.traffic.RemarksController remarksController;
        // A leading -1 means the wrapped controller was null when written; writeToParcel writes 1
        // otherwise.
        if (parcel.readInt() == -1) {
            remarksController = null;
        } else {
            remarksController = readRemarksController(parcel);
        }
        this.remarksController = remarksController;
    }

    public RemarksController$$Parcelable(se.sj.android.traffic.RemarksController remarksController) {
        this.remarksController = remarksController;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (remarksController == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeRemarksController(remarksController, parcel, flags);
        }
    }

    private se.sj.android.traffic.RemarksController readRemarksController(Parcel parcel) {
        int count = parcel.readInt();
        List<Remark> remarks;
        // A count of -1 marks a null list, while 0 gives an empty list.
        if (count < 0) {
            remarks = null;
        } else {
            remarks = new ArrayList<Remark>();
            for (int index = 0; index < count; index++) {
                Remark remark;
                // Each element carries its own -1 or 1 marker, so null entries keep their place.
                // For example, two remarks where the second is null were written as 2, 1, the
                // remark's fields, then -1.
                if (parcel.readInt() == -1) {
                    remark = null;
                } else {
                    remark = readRemark(parcel);
                }
                remarks.add(remark);
            }
        }
        String station = parcel.readString();
        String train = parcel.readString();
        boolean showsFutureRemarks = parcel.readInt() == 1;
        // The controller is rebuilt through its package-private constructor, which copies the list
        // into a new ArrayList.
        se.sj.android.traffic.RemarksController remarksController = new se.sj.android.traffic.RemarksController(
                remarks, station, train, showsFutureRemarks);
        return remarksController;
    }

    /**
     * Fields are read in the same sequence writeRemark writes them: fromDate, richTextMain,
     * attachments, toDate, header, editedDate, jcrPath, tags. The three date fields are passed
     * through Remark$$PackageHelper, while the others are assigned directly.
     */
    private Remark readRemark(Parcel parcel) {
        Remark remark = new Remark();
        org.joda.time.DateTime fromDate;
        if (parcel.readInt() == -1) {
            fromDate = null;
        } else {
            fromDate = readDateTime(parcel);
        }
        Remark$$PackageHelper.accessRemark$FS$fromDate(remark, fromDate);
        remark.richTextMain = parcel.readString();
        int count = parcel.readInt();
        List<Attachment> attachments;
        if (count < 0) {
            attachments = null;
        } else {
            attachments = new ArrayList<Attachment>();
            for (int index = 0; index < count; index++) {
                // Attachments have no per-element marker here; each is read as a Parcelable using
                // this class's class loader.
                attachments.add((Attachment) parcel.readParcelable(RemarksController$$Parcelable.class.getClassLoader()));
            }
        }
        remark.attachments = attachments;
        org.joda.time.DateTime toDate;
        if (parcel.readInt() == -1) {
            toDate = null;
        } else {
            toDate = readDateTime(parcel);
        }
        Remark$$PackageHelper.accessRemark$FS$toDate(remark, toDate);
        remark.header = parcel.readString();
        org.joda.time.DateTime editedDate;
        if (parcel.readInt() == -1) {
            editedDate = null;
        } else {
            editedDate = readDateTime(parcel);
        }
        Remark$$PackageHelper.accessRemark$FS$editedDate(remark, editedDate);
        remark.jcrPath = parcel.readString();
        int count$ = parcel.readInt();
        List<String> tags;
        if (count$ < 0) {
            tags = null;
        } else {
            tags = new ArrayList<String>();
            for (int index = 0; index < count$; index++) {
                tags.add(parcel.readString());
            }
        }
        remark.tags = tags;
        return remark;
    }

    private DateTime readDateTime(Parcel parcel) {
        DateTime dateTime = readConverter.fromParcel(parcel);
        return dateTime;
    }

    /**
     * Only mRemarks, mStation, mTrain and mShowsFutureRemarks are written. The controller's
     * transient service, call, listener and view fields are left out and must be set up again
     * after reading.
     */
    private void writeRemarksController(se.sj.android.traffic.RemarksController remarksController, Parcel parcel, int flags) {
        if (remarksController.mRemarks == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(remarksController.mRemarks.size());
            for (Remark remark : remarksController.mRemarks) {
                if (remark == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeRemark(remark, parcel, flags);
                }
            }
        }
        parcel.writeString(remarksController.mStation);
        parcel.writeString(remarksController.mTrain);
        // The boolean is stored as 1 or 0, and readRemarksController treats only 1 as true.
        parcel.writeInt(remarksController.mShowsFutureRemarks ? 1 : 0);
    }

    /**
     * Each nullable date is written as -1 when absent, or as 1 followed by the converter's output,
     * matching the checks in readRemark.
     */
    private void writeRemark(Remark remark, Parcel parcel, int flags) {
        if (Remark$$PackageHelper.accessRemark$FG$fromDate(remark) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDateTime(Remark$$PackageHelper.accessRemark$FG$fromDate(remark), parcel, flags);
        }
        parcel.writeString(remark.richTextMain);
        if (remark.attachments == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(remark.attachments.size());
            for (Attachment attachment : remark.attachments) {
                parcel.writeParcelable(attachment, flags);
            }
        }
        if (Remark$$PackageHelper.accessRemark$FG$toDate(remark) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDateTime(Remark$$PackageHelper.accessRemark$FG$toDate(remark), parcel, flags);
        }
        parcel.writeString(remark.header);
        if (Remark$$PackageHelper.accessRemark$FG$editedDate(remark) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDateTime(Remark$$PackageHelper.accessRemark$FG$editedDate(remark), parcel, flags);
        }
        parcel.writeString(remark.jcrPath);
        if (remark.tags == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(remark.tags.size());
            for (String tag : remark.tags) {
                parcel.writeString(tag);
            }
        }
    }

    private void writeDateTime(DateTime dateTime, Parcel parcel, int flags) {
        writeConverter.toParcel(dateTime, parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped controller, which is null when null was wrapped or read.
     */
    @Override
    public se.sj.android.traffic.RemarksController getParcel() {
        return remarksController;
    }
}
