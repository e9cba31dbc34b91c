/*
 * Stateless DialogListener whose three callbacks do nothing, for MessageDialogFragment callers
 * that need no result.
 */
package app.dialogs;

import android.os.Parcel;

public class NoOpDialogListener implements MessageDialogFragment.DialogListener {

    /**
     * Parcelable requires this; since nothing is written, reading back just yields a fresh empty
     * listener.
     */
    public static final Creator<NoOpDialogListener> CREATOR =
            new Creator<NoOpDialogListener>() {
                @Override
                public NoOpDialogListener createFromParcel(Parcel in) {
                    return new NoOpDialogListener(in);
                }

                @Override
                public NoOpDialogListener[] newArray(int size) {
                    return new NoOpDialogListener[size];
                }
            };

    public NoOpDialogListener() {
    }

    @Override
    public void onOkDialogFragment() {

    }

    @Override
    public void onCancelDialogFragment() {

    }

    @Override
    public void onNeutralDialogFragment() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * There are no fields, so nothing is written, and the Parcel constructor reads nothing back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected NoOpDialogListener(Parcel in) {
    }
}
