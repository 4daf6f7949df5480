package ll;

/** Handed to the verse list to answer for the attributes (pericopes, marks) of its verses. */
public interface AttributeListener {
}
