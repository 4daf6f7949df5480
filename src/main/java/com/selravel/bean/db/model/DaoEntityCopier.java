package com.selravel.bean.db.model;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Refreshes an entity in place (greenDAO's readEntity(cursor, entity, offset)) from a copy that the
 * DAO has just read from the same cursor row: every instance field of the entity's class and its
 * superclasses is copied over.
 */
final class DaoEntityCopier {

    private DaoEntityCopier() {
    }

    static void copy(Object from, Object to) {
        for (Class<?> c = to.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(to, field.get(from));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot refresh " + field, e);
                }
            }
        }
    }
}
