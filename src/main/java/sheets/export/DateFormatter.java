package sheets.export;

import j$.util.function.Function$_CC;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Function;

public final class DateFormatter implements Function {
    public final SimpleDateFormat dateFormat;

    public DateFormatter(SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object date) {
        return dateFormat.format((Date) date);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
