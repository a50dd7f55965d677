// Stands in for the protobuf-lite runtime's Internal.IntList: a growable int list that can be
// frozen.
package protobuf;

import java.util.Arrays;

/**
 * Unlike the library's IntArrayList, this stub is no List<Integer>: it has no setInt, no remove
 * and no value-based equals.
 */
public final class IntList {
    static final IntList EMPTY = new IntList(new int[0], 0);

    static {
        EMPTY.makeImmutable();
    }

    private int[] values;
    private int size;
    private boolean modifiable = true;

    IntList(int[] values, int size) {
        this.values = values;
        this.size = size;
    }

    IntList mutableCopy() {
        return new IntList(Arrays.copyOf(values, Math.max(size * 2, 10)), size);
    }

    public int size() {
        return size;
    }

    public int getInt(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        return values[index];
    }

    public void addInt(int value) {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 3 / 2 + 1);
        }
        values[size++] = value;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    public void makeImmutable() {
        modifiable = false;
    }
}
