package app.fragments;

import validation.ValidationResult;

public interface Validatable  {

    void setValidationResult(ValidationResult validationResult);

    ValidationResult validate();

}
