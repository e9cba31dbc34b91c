/*
 * Adapts a shared SimpleDateFormat into a raw Function so a stream can map Date objects to
 * formatted strings; apply casts its argument to Date, so any other type throws ClassCastException
 * and null reaches the formatter unchanged.
 */
package sheets.export;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Function;

public final class DateFormatter implements Function {
    public final SimpleDateFormat dateFormat;

    public DateFormatter(SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object date) {
        return dateFormat.format((Date) date);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
