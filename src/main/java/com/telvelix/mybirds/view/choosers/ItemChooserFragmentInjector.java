/*
 * Fills an ItemChooserFragment's typeRepository field from outside the class, by direct
 * assignment.
 */
package com.telvelix.mybirds.view.choosers;

import service.TypeRepository;

public abstract class ItemChooserFragmentInjector {

    public static void injectTypeRepository(ItemChooserFragment fragment, TypeRepository typeRepository) {
        fragment.typeRepository = typeRepository;
    }
}
