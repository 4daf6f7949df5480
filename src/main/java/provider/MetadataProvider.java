package provider;

/**
 * Marks a holder of the user metadata that a crash report carries.
 */
public interface MetadataProvider {
}
