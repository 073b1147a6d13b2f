/*
 * Holds an error as it is shown to the user: a title and message, an isUnknown flag, and optional
 * code, reason and field values from the server. Every public constructor delegates to the
 * six-argument one, which rejects the case where both title and message are null. The ApiError
 * constructor copies code, reason and field from the error when one is given. Parceling writes the
 * six fields in a fixed order, and the Parcel constructor reads them back in the same order.
 */
package se.sj.android.api;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import se.sj.android.api.objects.ApiError;

/**
 * Class that has information to show to the user of an error
 */
public class ErrorInfo implements Parcelable {

    public final String title;
    public final String message;
    public final boolean isUnknown;

    /** The internal error code sometimes sent from the server */
    @Nullable public final String code;
    /** The technical reason for the error, sometimes sent from the server */
    @Nullable public final String reason;
    /** The field that is related to the error, sometimes sent from the server */
    @Nullable public final String field;

    public ErrorInfo(@NonNull Context context, @StringRes int title, @StringRes int message) {
        // Both string resources are resolved with the given context; isUnknown is false and all
        // server fields are null.
        this(context.getString(title), context.getString(message), false);
    }

    public ErrorInfo(String title, String message) {
        this(title, message, false);
    }

    public ErrorInfo(String title, String message, boolean isUnknown) {
        this(title, message, isUnknown, null);
    }

    public ErrorInfo(String title,
        String message,
        boolean isUnknown,
        @Nullable ApiError error) {
        // A null error gives null code, reason and field, the same as the shorter constructors.
        this(
            title,
            message,
            isUnknown,
            error == null ? null : error.getCode(),
            error == null ? null : error.getReason(),
            error == null ? null : error.getField());
    }

    public ErrorInfo(String title,
        String message,
        boolean isUnknown,
        @Nullable String code,
        @Nullable String reason,
        @Nullable String field) {
        // Either title or message may be null on its own, so ErrorInfo(null, "x") is accepted, but
        // not both.
        if (title == null && message == null) {
            throw new NullPointerException("Both title and message cannot be null");
        }
        this.title = title;
        this.message = message;
        this.isUnknown = isUnknown;
        this.code = code;
        this.reason = reason;
        this.field = field;
    }

    /**
     * Keeps every field of copy except the title; copy must be non-null.
     */
    public ErrorInfo(String title, ErrorInfo copy) {
        this(title, copy.message, copy.isUnknown, copy.code, copy.reason, copy.field);
    }

    /**
     * This constructor skips the null check above, and its read order must match writeToParcel
     * field for field.
     */
    protected ErrorInfo(Parcel in) {
        title = in.readString();
        message = in.readString();
        // The boolean travels as a single byte: 1 for true, 0 for false.
        isUnknown = in.readByte() != 0;
        code = in.readString();
        reason = in.readString();
        field = in.readString();
    }

    @Override
    public String toString() {
        // A null part prints as "null", for example "null: Try again".
        return String.format("%s: %s", title, message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeByte((byte) (isUnknown ? 1 : 0));
        dest.writeString(code);
        dest.writeString(reason);
        dest.writeString(field);
    }

    public static final Creator<ErrorInfo> CREATOR = new Creator<ErrorInfo>() {
        @Override
        public ErrorInfo createFromParcel(Parcel in) {
            return new ErrorInfo(in);
        }

        @Override
        public ErrorInfo[] newArray(int size) {
            return new ErrorInfo[size];
        }
    };
}
