/*
 * Declares an empty abstract class with no members, so it adds no behavior.
 */
package accessibility;

public abstract class AccessibilityFilter {}
