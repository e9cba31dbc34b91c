package app.notes;

/**
 * Contrato para componentes que pueden recargar sus datos.
 */
public interface Focusable {

    /**
     * reload data.
     */
    void reload();
}
