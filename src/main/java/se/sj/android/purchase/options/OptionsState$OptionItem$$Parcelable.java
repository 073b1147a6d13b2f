/*
 * Parcels a single OptionItem on its own, in the same layout as the OptionItem entries inside
 * OptionsState's parcel: a presence marker, then isLast as 1 or 0, pickedVariant as a Parcelable,
 * consumerIndex as an int, and option as a Parcelable. writeToParcel and the Parcel constructor,
 * reached through CREATOR, must keep this order in step.
 */
package se.sj.android.purchase.options;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import se.sj.android.purchase.options.OptionsState.OptionItem;

public class OptionsState$OptionItem$$Parcelable implements Parcelable, ParcelWrapper<OptionItem> {

    private OptionItem optionItem;

    public OptionsState$OptionItem$$Parcelable(OptionItem optionItem) {
        this.optionItem = optionItem;
    }

    public OptionsState$OptionItem$$Parcelable(Parcel in) {
        // -1 marks a null item; any other value means the four fields follow.
        optionItem = ((in.readInt() == -1) ? null : readOptionItem(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null item is written as the lone int -1, so the constructor reads back a wrapper
        // around null.
        if(optionItem == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeOptionItem(optionItem, dest, flags);
        }
    }

    /**
     * Reads back in the order writeOptionItem wrote: isLast, pickedVariant, consumerIndex, then
     * option.
     */
    private OptionItem readOptionItem(Parcel in) {
        final OptionItem obj = new OptionItem();
        obj.isLast = in.readInt() == 1;
        obj.pickedVariant = in.readParcelable(OptionsState$OptionItem$$Parcelable.class.getClassLoader());
        obj.consumerIndex = in.readInt();
        obj.option = in.readParcelable(OptionsState$OptionItem$$Parcelable.class.getClassLoader());
        return obj;
    }

    private void writeOptionItem(OptionItem obj, Parcel dest, int flags) {
        dest.writeInt(obj.isLast ? 1 : 0);
        dest.writeParcelable(obj.pickedVariant, flags);
        dest.writeInt(obj.consumerIndex);
        dest.writeParcelable(obj.option, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public OptionItem getParcel() {
        return optionItem;
    }

    /**
     * Android finds this CREATOR by name when it rebuilds the wrapper from a Parcel.
     */
    public static final Creator$$149 CREATOR = new Creator$$149();

    public static final class Creator$$149 implements Parcelable.Creator<OptionsState$OptionItem$$Parcelable> {
        @Override
        public OptionsState$OptionItem$$Parcelable createFromParcel(Parcel in) {
            return new OptionsState$OptionItem$$Parcelable(in);
        }

        @Override
        public OptionsState$OptionItem$$Parcelable[] newArray(int size) {
            return new OptionsState$OptionItem$$Parcelable[size];
        }
    }
}
