/*
 * Has no fields or methods; only its type carries meaning.
 */
package app.di;

public class TreatmentEvent {
}
