/*
 * Checks that a value is a function object of a given arity and raises ClassCastException
 * otherwise. getArity takes the arity reported by a FunctionArity first, then checks the zero- to
 * three-argument function interfaces, and returns -1 for anything else. Exceptions go through
 * StackTraces.sanitize with this class's name before they are thrown.
 */
package typecast;

import function.FunctionObject;
import functions.OneArgFunction;
import functions.ThreeArgFunction;
import functions.TwoArgFunction;
import functions.ZeroArgFunction;

public abstract class TypeCasts {

    public static Object castToFunction(Object value, int arity) {
        // A null value passes unchecked. For example, a FunctionObject that is a OneArgFunction
        // passes for arity 1 and throws for arity 2.
        if (value != null && !isFunctionOfArity(value, arity)) {
            throwCannotCast(value, "kotlin.jvm.functions.Function" + arity);
        }

        return value;
    }

    public static int getArity(Object f) {
        if (f instanceof FunctionArity) {
            return ((FunctionArity)f).arity();
        } else if (f instanceof ZeroArgFunction) {
            return 0;
        } else if (f instanceof OneArgFunction) {
            return 1;
        } else if (f instanceof TwoArgFunction) {
            return 2;
        } else if (f instanceof ThreeArgFunction) {
            return 3;
        } else {
            return -1;
        }
    }

    public static boolean isFunctionOfArity(Object f, int arity) {
        return (f instanceof FunctionObject) && getArity(f) == arity;
    }

    private static Throwable sanitize(Throwable throwable) {
        return StackTraces.sanitize(throwable, TypeCasts.class.getName());
    }

    /**
     * Declared to return ClassCastException but always throws, so callers such as throwClassCast
     * can write "throw rethrowClassCast(e)" and satisfy the compiler.
     */
    public static ClassCastException rethrowClassCast(ClassCastException e) {
        throw (ClassCastException) sanitize(e);
    }

    public static void throwCannotCast(Object current, String expected) {
        String name = current == null ? "null" : current.getClass().getName();
        throwClassCast(name + " cannot be cast to " + expected);
    }

    public static void throwClassCast(String message) {
        throw rethrowClassCast(new ClassCastException(message));
    }
}
