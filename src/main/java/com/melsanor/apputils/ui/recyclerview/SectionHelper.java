package com.melsanor.apputils.ui.recyclerview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Holds the adapter positions of a list of {@link ISection}s: a section takes one row for its
 * header, if it has one, and one for each item. {@link #calculateCounts(List)} must be called
 * after every change to the sections; the other methods read the counts it stored.
 */
public class SectionHelper implements Parcelable {

    /** The number of rows of all sections together. */
    public int adapterCount;
    /** The adapter position of the first row of each section. */
    public int[] sectionStart = new int[0];
    /** The number of rows of each section. */
    public int[] sectionCount = new int[0];

    public SectionHelper() {
    }

    public SectionHelper(SectionHelper other) {
        adapterCount = other.adapterCount;
        sectionStart = other.sectionStart.clone();
        sectionCount = other.sectionCount.clone();
    }

    protected SectionHelper(Parcel in) {
        adapterCount = in.readInt();
        sectionStart = in.createIntArray();
        sectionCount = in.createIntArray();
    }

    public void calculateCounts(List<? extends ISection> sections) {
        final int size = sections.size();
        sectionStart = new int[size];
        sectionCount = new int[size];
        int position = 0;
        for (int i = 0; i < size; i++) {
            sectionStart[i] = position;
            sectionCount[i] = getSectionItemCount(sections.get(i));
            position += sectionCount[i];
        }
        adapterCount = position;
    }

    /**
     * The number of rows the section takes, counted from the section itself.
     */
    public int getSectionItemCount(ISection section) {
        return (section.getHeader() != null ? 1 : 0) + section.getItems().size();
    }

    public int getSectionItemCount(List<? extends ISection> sections, int sectionIndex) {
        return getSectionItemCount(sections.get(sectionIndex));
    }

    public int getSectionStart(int sectionIndex) {
        return sectionStart[sectionIndex];
    }

    public int getSectionStart(List<? extends ISection> sections, ISection section) {
        return getSectionStart(sections.indexOf(section));
    }

    /**
     * The adapter position after the last row of the section.
     */
    public int getSectionEnd(int sectionIndex) {
        return sectionStart[sectionIndex] + sectionCount[sectionIndex];
    }

    public int getSectionEnd(List<? extends ISection> sections, ISection section) {
        return getSectionEnd(sections.indexOf(section));
    }

    /**
     * The index of the section that holds the row at the adapter position.
     */
    public int getSectionForPosition(List<? extends ISection> sections, int adapterPosition) {
        for (int i = 0; i < sectionStart.length; i++) {
            if (adapterPosition >= sectionStart[i] && adapterPosition < sectionStart[i] + sectionCount[i]) {
                return i;
            }
        }
        throw new IndexOutOfBoundsException("Position " + adapterPosition + " is outside the " + adapterCount + " rows");
    }

    public boolean isSectionHeader(List<? extends ISection> sections, int adapterPosition) {
        final int section = getSectionForPosition(sections, adapterPosition);
        return sections.get(section).getHeader() != null && adapterPosition == sectionStart[section];
    }

    /**
     * The header or item at the adapter position.
     */
    public Object getAdapterItem(List<? extends ISection> sections, int adapterPosition) {
        final int sectionIndex = getSectionForPosition(sections, adapterPosition);
        final ISection section = sections.get(sectionIndex);
        int offset = adapterPosition - sectionStart[sectionIndex];
        if (section.getHeader() != null) {
            if (offset == 0) {
                return section.getHeader();
            }
            offset--;
        }
        return section.getItems().get(offset);
    }

    /**
     * The item at the content position, which counts the items of all sections and no headers.
     */
    public <D> D getItem(List<? extends ISection<?, D>> sections, int position) {
        int offset = position;
        for (ISection<?, D> section : sections) {
            final List<D> items = section.getItems();
            if (offset < items.size()) {
                return items.get(offset);
            }
            offset -= items.size();
        }
        throw new IndexOutOfBoundsException("Content position " + position + " is outside the items");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(adapterCount);
        dest.writeIntArray(sectionStart);
        dest.writeIntArray(sectionCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SectionHelper> CREATOR = new Creator<SectionHelper>() {
        @Override
        public SectionHelper createFromParcel(Parcel in) {
            return new SectionHelper(in);
        }

        @Override
        public SectionHelper[] newArray(int size) {
            return new SectionHelper[size];
        }
    };
}
