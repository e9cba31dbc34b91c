package com.telvelix.mybirds.arq.adapter.in.treatments.single.form;

import navigation.Router;

public abstract class TreatmentFormFragmentInjector {

  public static void setPresenter(TreatmentFormFragment fragment, TreatmentFormPresenter presenter) {
    fragment.presenter = presenter;
  }

  public static void setHelper(TreatmentFormFragment fragment, Router router) {
    fragment.router = router;
  }

}
