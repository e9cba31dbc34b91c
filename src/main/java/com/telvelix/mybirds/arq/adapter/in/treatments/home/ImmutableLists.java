/*
 * Copies an array into a read-only list, rejecting null elements.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import java.util.Collections;
import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes"})
public abstract class ImmutableLists {

    public static <T> List<T> listOf(T[] elements) {

        List<T> list = new ArrayList<>(elements.length);

        for (T element : elements) {
            // Throws NullPointerException at the first null element, so a half-filled list is
            // never returned.
            Objects.requireNonNull(element);
            list.add(element);
        }

        return Collections.unmodifiableList(list);
    }

}
