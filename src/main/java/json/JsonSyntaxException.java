/*
 * Concrete subclass of JsonException whose constructors forward the message, the cause, or both
 * unchanged to the parent.
 */
package json;

public final class JsonSyntaxException extends JsonException {
	public JsonSyntaxException(String message) {
		super(message);
	}

	public JsonSyntaxException(String message, Throwable cause) {
		super(message, cause);
	}

	public JsonSyntaxException(Throwable cause) {
		super(cause);
	}
}
