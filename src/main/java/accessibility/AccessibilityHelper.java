/*
 * Declares an empty abstract class; it holds no fields or methods.
 */
package accessibility;

public abstract class AccessibilityHelper {}
