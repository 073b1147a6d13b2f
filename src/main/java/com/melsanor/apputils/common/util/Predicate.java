/*
 * Abstract test on a single item, used by CollectionUtils.filter. ALLOW_ALL and DENY_ALL are
 * shared raw-typed instances that match everything or nothing. allowAll and denyAll return them
 * cast to any element type, which works because neither inspects the item.
 */
package com.melsanor.apputils.common.util;

public abstract class Predicate<T> {

    public static final Predicate ALLOW_ALL = new Predicate() {

        @Override
        public boolean matches(Object item) {
            return true;
        }

    };

    public static final Predicate DENY_ALL = new Predicate() {

        @Override
        public boolean matches(Object item) {
            return false;
        }

    };

    @SuppressWarnings("unchecked")
    public static <T> Predicate<T> allowAll() {
        return ALLOW_ALL;
    }

    @SuppressWarnings("unchecked")
    public static <T> Predicate<T> denyAll() {
        return DENY_ALL;
    }

    public abstract boolean matches(T item);

}
