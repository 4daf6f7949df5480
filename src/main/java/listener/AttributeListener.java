package listener;

/** Handed to the plan reading page's verse list to answer for the attributes of its verses. */
public interface AttributeListener {
}
