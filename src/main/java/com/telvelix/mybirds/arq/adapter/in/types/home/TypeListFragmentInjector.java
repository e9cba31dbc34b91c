/*
 * Sets the package-private eventBus and typeRepository fields of TypeListFragment. The bus must be
 * set before injectDependencies registers with it.
 */
package com.telvelix.mybirds.arq.adapter.in.types.home;

import service.TypeRepository;

import org.greenrobot.eventbus.EventBus;

public abstract class TypeListFragmentInjector {
    public static void injectEventBus(TypeListFragment instance, EventBus object) {
        instance.eventBus = object;
    }

    public static void injectRepository(TypeListFragment instance, TypeRepository object) {
        instance.typeRepository = object;
    }
}
