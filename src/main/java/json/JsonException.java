/*
 * Unchecked base exception for JSON errors; subclasses reuse its message, cause, and
 * message-plus-cause constructors.
 */
package json;

public abstract class JsonException extends RuntimeException {
	public JsonException(String message) {
		super(message);
	}

	public JsonException(String message, Throwable cause) {
		super(message, cause);
	}

	public JsonException(Throwable cause) {
		super(cause);
	}
}
