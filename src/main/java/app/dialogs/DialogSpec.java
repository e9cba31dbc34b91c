/*
 * Immutable description of a BaseDialogFragment dialog: its title, the layout to inflate and click
 * listeners for the positive and neutral buttons. Instances come only from DialogSpecBuilder,
 * whose chainable setters can be called in any order before build.
 */
package app.dialogs;

import android.view.View;

public class DialogSpec {

    private final String title;

    private final int layoutRes;

    private final View.OnClickListener positiveListener;

    /**
     * Null means BaseDialogFragment adds no neutral button.
     */
    private final View.OnClickListener neutralListener;

    public View.OnClickListener getNeutralListener() {
        return neutralListener;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public View.OnClickListener getPositiveListener() {
        return positiveListener;
    }

    public String getTitle() {
        return title;
    }

    private DialogSpec(String title, int layoutRes, View.OnClickListener positiveListener, View.OnClickListener neutralListener) {
        this.title = title;
        this.layoutRes = layoutRes;
        this.positiveListener = positiveListener;
        this.neutralListener = neutralListener;
    }

    public static class DialogSpecBuilder {

        private String title;

        /**
         * Stays 0 unless setLayoutRes is called, and BaseDialogFragment inflates whatever id is
         * held here.
         */
        private int layoutRes;

        private View.OnClickListener positiveListener;

        private View.OnClickListener neutralListener;

        public DialogSpec build() {
            // Each build copies the builder's current values into a new spec, so later setter
            // calls do not change specs already built.
            return new DialogSpec(title, layoutRes, positiveListener, neutralListener);
        }

        public DialogSpecBuilder setNeutralListener(View.OnClickListener neutralListener) {
            this.neutralListener = neutralListener;
            return this;
        }

        public DialogSpecBuilder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public DialogSpecBuilder setPositiveListener(View.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public DialogSpecBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

    }
}
