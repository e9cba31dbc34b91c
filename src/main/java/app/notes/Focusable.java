package app.notes;

/**
 * Contrato para componentes que pueden recibir el foco.
 */
public interface Focusable {

    /**
     * Moves the focus to this component's list or first field.
     */
    void focus();
}
