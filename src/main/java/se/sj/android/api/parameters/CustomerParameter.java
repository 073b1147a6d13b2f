/*
 * Carries a customer id and an optional person name as a request parameter. It is Parcelable so it
 * can be written inside ConsumerParameter's parcel, and the name goes through
 * OptionalNameTypeAdapter when serialized to JSON.
 */
package se.sj.android.api.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;

import se.sj.android.api.converters.OptionalNameTypeAdapter;
import se.sj.android.api.objects.Name;

public class CustomerParameter extends AbsParameter implements Parcelable
{
    public String id;

    @JsonAdapter(OptionalNameTypeAdapter.class) public Name personName;

    public CustomerParameter()
    {
        // Empty constructor for cases when person name is not available
    }

    public CustomerParameter(String id, String firstName, String lastName)
    {
        this.id = id;
        // A Name object is always created here, even when both name parts are null.
        personName = new Name(firstName, lastName);
    }

    public static final Parcelable.Creator<CustomerParameter> CREATOR = new Parcelable.Creator<CustomerParameter>()
    {
        @Override
        public CustomerParameter createFromParcel(Parcel source)
        {
            return new CustomerParameter(source);
        }

        @Override
        public CustomerParameter[] newArray(int size)
        {
            return new CustomerParameter[size];
        }
    };

    protected CustomerParameter(Parcel in)
    {
        // The reads must match writeToParcel: the id first, then the name.
        id = in.readString();
        personName = in.readParcelable(Name.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(id);
        dest.writeParcelable(personName, flags);
    }
}
