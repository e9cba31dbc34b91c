/*
 * Reads members by name through reflection and wraps each reflection failure in a
 * RuntimeException.
 */
package app.media;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectionUtils {

    /**
     * Invokes a method without parameters
     */
    public static Object invokeNoArgMethod(Object object, String methodName) {
        Object isHorizontal;
        try {
            // getDeclaredMethod searches only the object's runtime class, not its superclasses,
            // and only for a method with no parameters. An exception thrown by the method itself
            // arrives wrapped in InvocationTargetException.
            Method method = object.getClass().getDeclaredMethod(methodName);
            method.setAccessible(true);
            isHorizontal = method.invoke(object);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException("reflection error", e);
        }
        return isHorizontal;
    }

    public static Object getFieldValue(Object object, String fieldName) {
        try {
            // As with the method lookup, only fields declared by the runtime class itself are
            // found.
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);

            return field.get(object);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new RuntimeException("reflection error", e);
        }
    }

}
