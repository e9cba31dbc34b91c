/*
 * Static setters that place the injected ContactManager and SectionFactory into
 * ContactChooserFragment's package-visible fields, one method per @Inject field, with no checks.
 */
package com.telvelix.mybirds.view.choosers;

import summaries.SectionFactory;

import app.inject.ContactManager;

public abstract class ContactChooserFragmentInjector {

    public static void injectContactManager(ContactChooserFragment fragment, ContactManager contactManager) {
        fragment.contactManager = contactManager;
    }

    public static void injectContactFilter(ContactChooserFragment fragment, SectionFactory contactFilter) {
        fragment.contactFilter = contactFilter;
    }

}
