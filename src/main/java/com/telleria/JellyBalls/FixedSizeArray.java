package com.telleria.JellyBalls;

/**
 * Array of fixed capacity that never allocates after construction. The backing array returned by
 * getArray stays the same object for the whole life of the collection.
 */
public class FixedSizeArray<T> {
	private final Object[] mContents;
	private int mCount;

	public FixedSizeArray(int inCapacity) {
		mContents = new Object[inCapacity];
		mCount = 0;
	}

	/**
	 * Adds past the capacity are ignored.
	 */
	public void add(T inObject) {
		if (mCount < mContents.length) {
			mContents[mCount] = inObject;
			mCount++;
		}
	}

	/**
	 * Returns index of inObject or -1. The flag asks for identity comparison, which is the only
	 * comparison used.
	 */
	public int find(T inObject, boolean inIgnoreComparator) {
		for (int i = 0; i < mCount; i++) {
			if (mContents[i] == inObject) {
				return i;
			}
		}
		return -1;
	}

	public void remove(T inObject, boolean inIgnoreComparator) {
		int lIndex = find(inObject, inIgnoreComparator);
		if (lIndex != -1) {
			remove(lIndex);
		}
	}

	/**
	 * Removes the element at inIndex keeping the order of the remaining ones.
	 */
	public void remove(int inIndex) {
		if (inIndex >= 0 && inIndex < mCount) {
			System.arraycopy(mContents, inIndex + 1, mContents, inIndex, mCount - inIndex - 1);
			mCount--;
			mContents[mCount] = null;
		}
	}

	public T removeLast() {
		T lObject = null;
		if (mCount > 0) {
			lObject = get(mCount - 1);
			mCount--;
			mContents[mCount] = null;
		}
		return lObject;
	}

	@SuppressWarnings("unchecked")
	public T get(int inIndex) {
		if (inIndex < 0 || inIndex >= mCount) {
			return null;
		}
		return (T) mContents[inIndex];
	}

	public void clear() {
		for (int i = 0; i < mCount; i++) {
			mContents[i] = null;
		}
		mCount = 0;
	}

	public int getCount() {
		return mCount;
	}

	public int getCapacity() {
		return mContents.length;
	}

	public Object[] getArray() {
		return mContents;
	}
}
