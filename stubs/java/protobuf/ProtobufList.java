// Stands in for the protobuf-lite runtime's ProtobufList: a list that can be frozen.
package protobuf;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Only add is overridden, so set and remove throw even while modifiable, unlike the library's
 * ProtobufArrayList.
 */
public final class ProtobufList<E> extends AbstractList<E> {
    static final ProtobufList EMPTY = new ProtobufList(new ArrayList());

    static {
        EMPTY.makeImmutable();
    }

    private final ArrayList<E> list;
    private boolean modifiable = true;

    ProtobufList(Collection<E> elements) {
        this.list = new ArrayList<E>(elements);
    }

    public boolean isModifiable() {
        return modifiable;
    }

    public void makeImmutable() {
        modifiable = false;
    }

    private void ensureIsMutable() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void add(int index, E element) {
        ensureIsMutable();
        list.add(index, element);
        modCount++;
    }
}
