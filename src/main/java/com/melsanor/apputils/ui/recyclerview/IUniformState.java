/*
 * Exposes the data item at a given adapter position.
 */
package com.melsanor.apputils.ui.recyclerview;

public interface IUniformState<DataType> {
    DataType getItem(int position);
}
