/*
 * Static setters that place a presenter and a router into the form fragment's fields, for use by
 * dependency wiring.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.single.form;

import app.nav.Router;

public abstract class TreatmentFormFragmentInjector {

  public static void setPresenter(TreatmentFormFragment fragment, TreatmentFormPresenter presenter) {
    fragment.presenter = presenter;
  }

  public static void setHelper(TreatmentFormFragment fragment, Router router) {
    fragment.router = router;
  }

}
