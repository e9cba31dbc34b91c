/*
 * Holds one static setter that stores a MutationFormatter in a MutationViewHolder's
 * mutationViewCommon field.
 */
package com.telvelix.mybirds.view.vh;

import app.formatters.MutationFormatter;

public abstract class MutationViewHolderInjector {
  public static void injectMutationViewCommon(MutationViewHolder target, MutationFormatter mutationViewCommon) {
    target.mutationViewCommon = mutationViewCommon;
  }
}
