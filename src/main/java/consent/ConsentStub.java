/*
 * Empty final class with no members, so it carries no behavior.
 */
package consent;

public final class ConsentStub {
}
