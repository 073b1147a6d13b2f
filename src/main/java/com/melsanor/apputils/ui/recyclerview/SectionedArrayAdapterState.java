package com.melsanor.apputils.ui.recyclerview;

import android.support.annotation.CheckResult;

import java.util.Collection;
import java.util.List;

/**
 * Implementation of {@link AdapterState} to support sections represented by a
 * {@link List List&lt;Section&gt;}. <br>
 * Stores all size based information in a {@link SectionHelper}
 *
 * @param <S> The section type
 * @param <H> The type representing a section header
 * @param <D> The type representing an item in the sections
 */
public abstract class SectionedArrayAdapterState<S extends ISection<H, D>, H, D> extends AdapterState implements ISectionedAdapterState<H, D> {

	/**
	 * Holds the cached counts. It must be recalculated after every change to getSections(), or
	 * adapter positions go stale.
	 */
	public SectionHelper sectionHelper = new SectionHelper();

	public SectionedArrayAdapterState() {
	}

	public SectionedArrayAdapterState(SectionedArrayAdapterState<S, H, D> other) {
		super(other);
		// The helper is copied, so counts in the copy and in the original are updated
		// independently.
		this.sectionHelper = new SectionHelper(other.sectionHelper);
	}

	@Override
	public int getAdapterCount() {
		return sectionHelper.adapterCount;
	}

	/**
	 * Gets header for given section index.
	 *
	 * @param section position of the section
	 * @return header for section
	 */
	@Override
	public H getSectionHeader(int section) {
		return getSections().get(section).getHeader();
	}

	/**
	 * Gets item at adapter position,
	 *
	 * @param adapterPosition adapter position of the item
	 * @return item at the adapter position
	 */
	@Override
	public <T> T getAdapterItem(int adapterPosition) {
		return (T) sectionHelper.getAdapterItem(getSections(), adapterPosition);
	}

	/**
	 * Gets item at content position
	 *
	 * @param position content position of the position
	 * @return item at position
	 */
	@Override
	public D getItem(int position) {
		return sectionHelper.getItem(getSections(), position);
	}

	/**
	 * Gets index of section at specified position
	 *
	 * @param adapterPosition adapter position
	 * @return index of section within which position is
	 */
	@Override
	public int getSectionForPosition(int adapterPosition) {
		return sectionHelper.getSectionForPosition(getSections(), adapterPosition);
	}

	/**
	 * @param adapterPosition adapter position
	 * @return {@code true} if adapter position contains a header, {@code false}
	 * if adapter position contains an item
	 */
	@Override
	public boolean isSectionHeader(int adapterPosition) {
		return sectionHelper.isSectionHeader(getSections(), adapterPosition);
	}

	/**
	 * Sets the sections
	 *
	 * @param sections the sections
	 */
	public void setSections(Collection<S> sections) {
		// Clears first, so passing getSections() itself as the argument empties the list.
		getSections().clear();
		getSections().addAll(sections);
		recalculateCounts();
		notifyDataSetChanged();
	}

    public abstract List<S> getSections();

	@Override
	public int getSectionAdapterCount(int sectionIndex) {
		return sectionHelper.getSectionItemCount(getSections(), sectionIndex);
	}

	@Override
	public int getSectionAdapterCount(ISection section) {
		return sectionHelper.getSectionItemCount(section);
	}

	public void recalculateCounts() {
		sectionHelper.calculateCounts(getSections());
	}

    @Override
    @CheckResult
    public int getSectionStart(ISection section) {
        return sectionHelper.getSectionStart(getSections(), section);
    }

    @Override
    @CheckResult
    public int getSectionStart(int sectionIndex) {
        return sectionHelper.getSectionStart(sectionIndex);
    }

    @CheckResult
    public int getSectionEnd(ISection section) {
        return sectionHelper.getSectionEnd(getSections(), section);
    }

    @CheckResult
	public int getSectionEnd(int sectionIndex) {
        return sectionHelper.getSectionEnd(sectionIndex);
	}

	public void addSection(int index, S section) {
		getSections().add(index, section);
		recalculateCounts();
		// The start and count are read after recalculating, so the inserted range already includes
		// the new section's header.
		int start = getSectionStart(index);
		int count = getSectionAdapterCount(index);
		notifyItemRangeInserted(start, count);
	}

	public void removeSection(int sectionIndex) {
		// Start and count are captured before removal, while the section is still part of the
		// cached counts.
		int start = getSectionStart(sectionIndex);
		int count = getSectionAdapterCount(sectionIndex);
		getSections().remove(sectionIndex);
		recalculateCounts();
		notifyItemRangeRemoved(start, count);
    }

	public void appendSection(S section) {
		int start = getAdapterCount();
		// The count is taken from the section object itself, because it is not in the list yet.
		int count = getSectionAdapterCount(section);
		getSections().add(section);
		recalculateCounts();
		notifyItemRangeInserted(start, count);
	}

	/**
	 * Replaces a section. Calls item insertions/removals/changes.
	 *
	 * @param index The index of the section to replace
	 * @param section The new section
	 */
	public void replaceSection(int index, S section) {
		// Counts are recalculated after the section is set, so the cached totals reflect the
		// new size.
		final int sectionStart = getSectionStart(index);
		final int oldCount = getSectionAdapterCount(index);
		getSections().set(index, section);
		recalculateCounts();
		final int newCount = getSectionAdapterCount(index);
		final int countDifference = newCount - oldCount;

		// The overlap is reported as changed and the tail as inserted or removed. Example: old
		// count 5 and new count 3 give changed(start, 3) and removed(start + 3, 2).
		notifyItemRangeChanged(sectionStart, Math.min(oldCount, newCount));
		if (countDifference < 0) {
			notifyItemRangeRemoved(sectionStart + newCount, -countDifference);
		} else if (countDifference > 0) {
			notifyItemRangeInserted(sectionStart + oldCount, countDifference);
        }
    }

}
