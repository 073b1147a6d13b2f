package com.melsanor.apputils.ui.recyclerview;

import java.util.List;

/**
 * A section of a {@link SectionedArrayAdapterState}: an optional header followed by items. A
 * section without a header (null) has no header row.
 *
 * @param <HeaderType> The type representing the header
 * @param <DataType> The type representing an item
 */
public interface ISection<HeaderType, DataType> {

    HeaderType getHeader();

    List<DataType> getItems();
}
