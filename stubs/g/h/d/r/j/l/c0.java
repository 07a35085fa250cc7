// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// An unmodifiable list.
package g.h.d.r.j.l;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class c0<E> extends AbstractList<E> {

    private final List<E> elements;

    public c0(List<E> elements) {
        this.elements = new ArrayList<>(elements);
    }

    /** The list of the given elements. */
    public static <E> List<E> e(E[] elements) {
        return new c0<>(Arrays.asList(elements));
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
