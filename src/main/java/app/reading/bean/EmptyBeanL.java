package app.reading.bean;

/**
 * Empty placeholder bean.
 */
public class EmptyBeanL {
}
