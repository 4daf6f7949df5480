/*
 * Growable list of primitive ints that can be sent through an Android Parcel. add appends into a
 * backing array whose first size slots are live, doubling it when full. Parceling writes the count
 * and then each live value, and CREATOR reads them back into an array of exactly that length.
 * equals, hashCode and toString look only at live slots.
 */
package com.selravel.velberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class IntArrayList implements Parcelable {
    /**
     * Slots at or past size are unused and hold zeros.
     */
    int[] data;

    int size;

    public IntArrayList() {
        this(16);
    }

    /**
     * A negative capacity makes the allocation throw; zero is allowed, since grow turns an empty
     * array into one slot.
     */
    public IntArrayList(int initialCapacity) {
        data = new int[initialCapacity];
        size = 0;
    }

    /**
     * Doubles capacity, e.g. 16 to 32 (an empty array grows to 1), and copies only the used slots.
     */
    private void grow() {
        int[] tmp = data;
        data = new int[Math.max(tmp.length << 1, 1)];
        System.arraycopy(tmp, 0, data, 0, size);
    }

    public void add(int obj) {
        if (size >= data.length)
            grow();
        data[size++] = obj;
    }

    public int get(int index) {
        // Bounds come from the array length, not size, so an index between size and capacity
        // returns 0.
        return data[index];
    }

    public int[] getData() {
        // The backing array itself, possibly longer than size; only the first size entries are
        // live.
        return data;
    }

    public int getSize() {
        return size;
    }

    public int size() {
        return size;
    }

    @Override
    public String toString() {
        // Eight chars per element only sizes the builder; output looks like [1, 2].
        StringBuilder buffer = new StringBuilder(size * 8);
        buffer.append('[');
        for (int i = 0; i < size; i++) {
            buffer.append(data[i]);
            if (i != size - 1)
                buffer.append(", ");
        }
        buffer.append(']');
        return buffer.toString();
    }

    public static final Parcelable.Creator<IntArrayList> CREATOR = new Parcelable.Creator<IntArrayList>() {
        public IntArrayList createFromParcel(Parcel source) {
            final int size = source.readInt();
            IntArrayList l = new IntArrayList();
            // Replaces the default 16 slots with exactly size slots, so the next add grows it,
            // e.g. 3 to 6.
            l.data = new int[size];
            for (int i = 0; i < size; i++)
                l.data[i] = source.readInt();

            l.size = size;
            return l;
        }

        public IntArrayList[] newArray(int size) {
            return new IntArrayList[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match createFromParcel: count first, then values.
        dest.writeInt(size);
        for (int i = 0; i < size; i++)
            dest.writeInt(data[i]);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        IntArrayList other = (IntArrayList) obj;
        if (this.size != other.size)
            return false;
        for (int i = 0; i < this.size; i++) {
            if (this.data[i] != other.data[i])
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // only the used part of the array, to stay consistent with equals
        return Arrays.hashCode(Arrays.copyOf(data, size)) * 31 + size;
    }
}
