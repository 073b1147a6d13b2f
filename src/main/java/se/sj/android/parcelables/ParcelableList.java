/*
 * Read-only List backed by an ImmutableList, built either by copying an Iterable or by reading
 * from a Parcel. Subclasses supply how one item is read, as the Function passed to the Parcel
 * constructor, and how it is written, through writeItem. readList expects a count followed by that
 * many items. Read methods delegate to the held list, and each index-based mutator declared here
 * throws UnsupportedOperationException.
 */
package se.sj.android.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.collect.UnmodifiableListIterator;
import com.melsanor.apputils.rxjava.util.Functions;

import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

/**
 * Enhancement to {@link ParcelableCollection} that also implements {@link List}.
 */
public abstract class ParcelableList<T> extends ParcelableCollection<T> implements List<T>, Parcelable, RandomAccess {
	/**
	 * The same object is handed to the superclass, so both levels share one immutable backing
	 * list.
	 */
	private final ImmutableList<T> mList;

	public ParcelableList(Iterable<T> list) {
		this(ImmutableList.copyOf(list));
	}

	private ParcelableList(ImmutableList<T> list) {
		super(list);
		mList = list;
	}

	protected ParcelableList(Parcel in, @SuppressWarnings("SameParameterValue") Function<Parcel, T> reader) {
		this(readList(in, reader));
	}

	/**
	 * Reads an int count, then calls reader that many times in order; a count of 3 means three
	 * reader calls. This must match how the data was written, or later values in the Parcel are
	 * read from the wrong position.
	 */
	private static <T> ImmutableList<T> readList(Parcel in, Function<Parcel, T> reader) {
		final int size = in.readInt();
		final ImmutableList.Builder<T> result = ImmutableList.builder(size);
		for (int i = 0; i < size; i++) {
			result.add(Functions.apply(reader, in));
		}
		return result.build();
	}

	@Override
	public T get(int i) {
		return mList.get(i);
	}

	/**
	 * Unsupported operation.
	 */
	@Override
	public T set(int i, T value) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Unsupported operation.
	 */
	@Override
	public void add(int i, T value) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Unsupported operation.
	 */
	@Override
	public T remove(int i) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int indexOf(Object item) {
		return mList.indexOf(item);
	}

	@Override
	public int lastIndexOf(Object item) {
		return mList.lastIndexOf(item);
	}

	@Override
	public UnmodifiableListIterator<T> listIterator() {
		return mList.listIterator();
	}

	@Override
	public UnmodifiableListIterator<T> listIterator(int start) {
		return mList.listIterator(start);
	}

	@Override
	public ImmutableList<T> subList(int from, int to) {
		return mList.subList(from, to);
	}

	/**
	 * Unsupported operation.
	 */
	@Override
	public boolean addAll(int i, Collection<? extends T> collection) {
		throw new UnsupportedOperationException();
	}
}
