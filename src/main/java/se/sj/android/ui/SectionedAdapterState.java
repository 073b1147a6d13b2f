/*
 * Builds a flat, diffable list of adapter items from sections, each an optional header text plus a
 * list of items. setSections replaces the sections and then either lets the base state diff and
 * dispatch the change, or rebuilds the items directly and signals a full data-set change. addItems
 * does the flattening whenever the base state asks for items, in section order. A HeaderItem is
 * inserted before each non-empty section that has a header, and null or empty sections add
 * nothing.
 */
package se.sj.android.ui;

import android.content.Context;

import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapterState;
import com.melsanor.apputils.ui.recyclerview.ISection;

import java.util.ArrayList;
import java.util.List;

import se.sj.android.util.DiffUtilItem;

public class SectionedAdapterState extends DiffUtilComparableAdapterState<DiffUtilItem> {

	public ArrayList<Section<DiffUtilItem>> sections = new ArrayList<>();

	/**
	 * The contents of newSections are copied into the existing list, so later edits to the
	 * caller's list don't reach this state, though the Section objects are shared. animated=false
	 * skips diffing and redraws every row.
	 */
	public void setSections(List<Section<DiffUtilItem>> newSections, Context context, boolean animated) {
		sections.clear();
		sections.addAll(newSections);
		if (animated) {
			dispatchUpdates(context);
		} else {
			setItems(createItems(context));
			notifyDataSetChanged();
		}
	}

	@Override
	protected void addItems(Context context, ArrayList<DiffUtilItem> items) {
		for (Section<DiffUtilItem> section : sections) {
			// An empty section adds no rows at all, not even its header.
			if (section != null && section.hasItems()) {
				if (section.getHeader() != null) {
					items.add(new HeaderItem(section.getHeader()));
				}
				items.addAll(section.getItems());
			}
		}
	}

	/**
	 * Despite the parameter name, this matches sectionId and not a list position; it returns the
	 * first non-null section with that id, or null when none matches.
	 */
	public Section getSection(int recyclerViewPosition) {
		for (int i = 0; i < sections.size(); ++i) {
			Section section = sections.get(i);
			if (section != null && section.sectionId == recyclerViewPosition) {
				return section;
			}
		}
		return null;
	}


	public static class HeaderItem implements DiffUtilItem {

		public CharSequence headerText;

		public HeaderItem(CharSequence headerText) {

			this.headerText = headerText;
		}

		@Override
		public boolean isSameItem(DiffUtilItem other) {
			// Headers have no separate identity, so two headers with equal text count as the same
			// item in a diff.
			return hasSameContents(other);
		}

		@Override
		public boolean hasSameContents(DiffUtilItem other) {
			return other instanceof HeaderItem && headerText.equals(((HeaderItem) other).headerText);
		}
	}

	public static class Section<T extends DiffUtilItem> implements ISection<CharSequence, T> {

		public final int sectionId;
		public CharSequence header;
		public List<T> items;

		public Section(CharSequence header, List<T> items, int sectionId) {

			this.header = header;
			this.items = items;
			this.sectionId = sectionId;
		}

		@Override
		public CharSequence getHeader() {
			return header;
		}

		@Override
		public List<T> getItems() {
			return items;
		}

		public int getSize() {
			// Rows this section would occupy: one per item plus one for a header, e.g. a header
			// with 3 items gives 4.
			return header == null ? items.size() : items.size() + 1;
		}

		public boolean hasItems() {
			return items != null && items.size() > 0;
		}
	}
}
