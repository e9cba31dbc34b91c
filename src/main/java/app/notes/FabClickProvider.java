/*
 * Supplies the click listener that a host attaches to its floating action button.
 */
package app.notes;

import android.view.View;

/**
 * Contrato para clases que manejan click en el FAB.
 */
public interface FabClickProvider {

    View.OnClickListener getFabClickListener();
}
