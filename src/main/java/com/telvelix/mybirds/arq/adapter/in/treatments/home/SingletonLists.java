/*
 * Wraps one element in a read-only list; a null element makes ImmutableLists.listOf throw
 * NullPointerException.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import java.util.List;

@SuppressWarnings({"unchecked","rawtypes"})
public abstract class SingletonLists {

    public static List singletonList(Object element){
        return ImmutableLists.listOf(new Object[]{element});
    }
}
