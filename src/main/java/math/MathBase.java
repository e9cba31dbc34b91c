/*
 * Declares an empty package-private base class that IntMath extends.
 */
package math;

abstract class MathBase {

}
