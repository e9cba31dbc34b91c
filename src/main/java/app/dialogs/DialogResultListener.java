/*
 * Callback for ChoiceDialogFragment that receives the picked index, then whether a choice was
 * confirmed together with the dialog's tag.
 */
package app.dialogs;

public interface DialogResultListener {
    void onChoiceSelected(int index);

    void onDialogClosed(boolean selected, String tag);
}
