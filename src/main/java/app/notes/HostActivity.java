package app.notes;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Contrato para actividades que exponen un {@link FloatingActionButton}.
 */
public interface HostActivity {

    /**
     * @return el {@link FloatingActionButton}
     */
    FloatingActionButton getFloatingActionButton();

    default FloatingActionButton getFab() {
        return getFloatingActionButton();
    }

    default FloatingActionButton getFabClickProvider() {
        return getFloatingActionButton();
    }
}
