/*
 * Copies the app's R.id values into int constants under the names the spreadsheet export screens
 * use.
 */
package res;

import com.telvelix.mybirds.R;

/**
 * Views of the spreadsheet export screens.
 */
public abstract class Ids {
    /**
     * Plain aliases: if an id is renamed in a layout, the R reference here has to change with it.
     */
    public static final int introMessage = R.id.introMessage;
    public static final int continueButton = R.id.continueButton;
    public static final int creatingView = R.id.creatingView;
    public static final int progressText = R.id.progressText;
    public static final int successContainer = R.id.successContainer;
    public static final int successMessage = R.id.successMessage;
    public static final int openButton = R.id.openButton;
    public static final int doneButton = R.id.doneButton;
    public static final int sharingView = R.id.sharingView;
    public static final int errorContainer = R.id.errorContainer;
    public static final int errorMessage = R.id.errorMessage;
    public static final int errorCloseButton = R.id.errorCloseButton;
}
