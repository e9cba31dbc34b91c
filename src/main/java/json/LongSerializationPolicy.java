/*
 * Two policy constants, DEFAULT and STRING, each with an empty constant-specific body.
 */
package json;

public enum LongSerializationPolicy {
	DEFAULT {},

	STRING {}
}
