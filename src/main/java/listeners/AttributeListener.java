package listeners;

/** Handed to the reading page's verse list to answer for the attributes of its verses. */
public interface AttributeListener {
}
