/*
 * Declares an empty final class with no fields, methods or constructors of its own.
 */
package validation;

public final class AdConfigConstants {
}
