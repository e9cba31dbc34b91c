/*
 * Lets injection code set the package-private presenter field of TypeFormFragment from outside the
 * class.
 */
package com.telvelix.mybirds.arq.adapter.in.types.form;

import mvp.TypeFormPresenter;

public abstract class TypeFormFragmentInjector {

    public static void injectPresenter(TypeFormFragment instance, TypeFormPresenter object) {
        instance.presenter = object;
    }
}
