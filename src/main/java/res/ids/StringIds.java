package res.ids;

public abstract class StringIds {
    public static final int VALUE = 2132018381;
}
