/*
 * Adds section queries to per-position item lookup: the section for a position, plus each
 * section's start, header and count, by index or by ISection.
 */
package com.melsanor.apputils.ui.recyclerview;

public interface ISectionedAdapterState<HeaderType, DataType> extends IUniformState<DataType> {
    int getSectionForPosition(int position);

    int getSectionStart(int section);

    int getSectionStart(ISection section);

    HeaderType getSectionHeader(int section);

    int getSectionAdapterCount(int section);

    int getSectionAdapterCount(ISection section);

    boolean isSectionHeader(int position);

    <T> T getAdapterItem(int position);
}
