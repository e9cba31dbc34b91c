/*
 * Wraps one JSON scalar, a Boolean, Number or String, and converts it on demand. Equality compares
 * integral types by their exact integer value and other numbers by their double value, with two NaNs equal,
 * and hashCode follows the same split so equal integral values hash alike. A String value can
 * still be read as a number, and any value can be read as a string.
 */
package json;

import java.math.BigInteger;

import jsoninternal.$Gson$Preconditions;
import jsoninternal.LazilyParsedNumber;

public final class JsonPrimitive extends JsonElement {
	
	/**
	 * Set only by the three constructors, each of which passes its argument through checkNotNull.
	 */
	private final Object value;
	
	/**
	 * Specifies if the value is considered an integral – one of {@link BigInteger}, {@link Long},
	 * {@link Integer}, {@link Short} or {@link Byte}.
	 */
	private static boolean isIntegral(JsonPrimitive primitive) {
		if (!(primitive.value instanceof Number)) return false;

		Number number = (Number) primitive.value;
		return number instanceof BigInteger
				|| number instanceof Long
				|| number instanceof Integer
				|| number instanceof Short
				|| number instanceof Byte;
	}

	private static BigInteger toBigInteger(Number number) {
		return number instanceof BigInteger ? (BigInteger) number : BigInteger.valueOf(number.longValue());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || JsonPrimitive.class != obj.getClass()) return false;

		JsonPrimitive that = (JsonPrimitive) obj;
		if (value == null) {
			return that.value == null;
		}

		// Given Long 123 and BigInteger 123, treat them as equal.
		if (isIntegral(this) && isIntegral(that)) {
			// Both sides are one of the five integral types, so they are compared as BigInteger
			// without rounding; Long 123 and BigInteger 123 both give 123.
			return toBigInteger(this.getAsNumber()).equals(toBigInteger(that.getAsNumber()));
		}
		if (value instanceof Number && that.value instanceof Number) {
			// Reached when at least one side is a non-integral Number, so Integer 1 and Double 1.0
			// both become 1.0 and compare equal.
			double thisValue = this.getAsNumber().doubleValue();
			double thatValue = that.getAsNumber().doubleValue();
			// equal values, or both NaN
			return thisValue == thatValue || (Double.isNaN(thisValue) && Double.isNaN(thatValue));
		}
		// Only reached when at least one side is not a Number, so String "1" and Integer 1 are
		// never equal here.
		return value.equals(that.value);
	}

	@Override
	public int hashCode() {
		if (value == null) return 31;

		if (isIntegral(this)) {
			long value = getAsNumber().longValue();
			// Folds the high 32 bits into the low 32 bits, so Long 123 and BigInteger 123 hash to
			// the same value.
			return (int) (value ^ (value >>> 32));
		} else if (value instanceof Number) {
			// Hashes the double's bit pattern, so every NaN from doubleValue gets the same hash.
			long value = Double.doubleToLongBits(getAsNumber().doubleValue());
			return (int) (value ^ (value >>> 32));
		} else {
			return value.hashCode();
		}
	}

	public boolean getAsBoolean() {
		if (isBoolean()) {
			return (Boolean) value;
		}
		// Check to see if the value as a String is "true" in any case.
		return Boolean.parseBoolean(getAsString());
	}

	/**
	 * Convenience method to get this element as a {@link Number}.
	 *
	 * @return get this element as a {@link Number}.
	 */
	public Number getAsNumber() {
		// A String value is wrapped in a LazilyParsedNumber rather than cast, so numeric text can
		// still be read as a Number.
		return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
	}

	public String getAsString() {
		if (isNumber()) {
			// Numbers, including a LazilyParsedNumber, are rendered through their toString.
			return getAsNumber().toString();
		} else if (isBoolean()) {
			return ((Boolean) value).toString();
		} else {
			// Neither a Number nor a Boolean, so only a String value remains here.
			return (String) value;
		}
	}

	public boolean isBoolean() {
		return value instanceof Boolean;
	}

	public boolean isNumber() {
		return value instanceof Number;
	}

	public boolean isString() {
		return value instanceof String;
	}

	public JsonPrimitive(Boolean bool) {
		value = $Gson$Preconditions.checkNotNull(bool);
	}

	public JsonPrimitive(Number number) {
		value = $Gson$Preconditions.checkNotNull(number);
	}

	public JsonPrimitive(String string) {
		value = $Gson$Preconditions.checkNotNull(string);
	}
}
