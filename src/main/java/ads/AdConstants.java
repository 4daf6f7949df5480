/*
 * An empty final class in the ads package that declares no members.
 */
package ads;

public final class AdConstants {
}
