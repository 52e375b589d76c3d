// Stand-in for Google Play Billing's internal immutable list (under the shortened names the
// release build gave it): zzk copies a collection, zzl is the empty list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class zzco<E> extends AbstractList<E> {
    private final List<E> items;

    private zzco(List<E> items) {
        this.items = items;
    }

    public static <E> zzco<E> zzk(Collection<? extends E> items) {
        return new zzco<>(new ArrayList<E>(items));
    }

    public static <E> zzco<E> zzl() {
        return new zzco<>(new ArrayList<E>());
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
