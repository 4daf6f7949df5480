/*
 * Empty final helper class in this package; it declares no members.
 */
package app.property;

public final class PropertyHelper {
}
