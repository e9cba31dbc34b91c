/*
 * Contract for a component that produces its own ValidationResult and also accepts one from
 * outside.
 */
package app.fragments;

import app.theme2.ValidationResult;

public interface Validatable  {

    void setValidationResult(ValidationResult validationResult);

    ValidationResult validate();

}
