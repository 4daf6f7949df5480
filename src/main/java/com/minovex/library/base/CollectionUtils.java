package com.minovex.library.base;

/** The same checks as {@link CollectionUtil}, under the name some callers use. */
public class CollectionUtils extends CollectionUtil {
}
