package com.telvelix.dm_recyclerview.adapter;

/**
 * {@link RowSelection} as a function, for a method reference.
 */
public interface RowSelectionPredicate extends RowSelection {
}
