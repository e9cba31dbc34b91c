package inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a row holder field that the mapping adapter sets, by field name, from the injections
 * given with the row type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Inject {

    /**
     * @return true when the injections must hold a value for the field.
     */
    boolean required() default true;
}
