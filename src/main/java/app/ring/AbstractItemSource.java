/*
 * Base class for ring item sources, adding nothing to ItemSource.
 */
package app.ring;

public abstract class AbstractItemSource implements ItemSource {
}
