package app.value;

/**
 * Logical value object.
 */
public abstract class ValueBase  {

    protected ValueBase() {
    }
}
