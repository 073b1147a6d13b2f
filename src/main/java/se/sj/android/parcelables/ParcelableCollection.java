package se.sj.android.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.Iterator;

/**
 * A read-only collection that writes itself to a parcel as its size followed by each item, in
 * iteration order, through {@link #writeItem}. All mutators throw.
 */
public abstract class ParcelableCollection<T> implements Collection<T>, Parcelable {
	private final Collection<T> mCollection;

	protected ParcelableCollection(Collection<T> collection) {
		mCollection = collection;
	}

	/**
	 * Writes one item; the subclass's parcel constructor must read it back the same way.
	 */
	protected abstract void writeItem(Parcel dest, T value);

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mCollection.size());
		for (T value : mCollection) {
			writeItem(dest, value);
		}
	}

	@Override
	public int size() {
		return mCollection.size();
	}

	@Override
	public boolean isEmpty() {
		return mCollection.isEmpty();
	}

	@Override
	public boolean contains(Object item) {
		return mCollection.contains(item);
	}

	@Override
	public boolean containsAll(Collection<?> collection) {
		return mCollection.containsAll(collection);
	}

	@Override
	public Iterator<T> iterator() {
		return mCollection.iterator();
	}

	@Override
	public Object[] toArray() {
		return mCollection.toArray();
	}

	@Override
	public <A> A[] toArray(A[] array) {
		return mCollection.toArray(array);
	}

	@Override
	public boolean add(T value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean remove(Object item) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(Collection<? extends T> collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean equals(Object other) {
		return other == this || mCollection.equals(other);
	}

	@Override
	public int hashCode() {
		return mCollection.hashCode();
	}

	@Override
	public String toString() {
		return mCollection.toString();
	}
}
