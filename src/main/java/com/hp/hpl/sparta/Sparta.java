/*
 * Holds package-wide strategies for string interning and cache creation. A static initializer sets
 * them to defaults backed by String.intern and Hashtable, and package code gets new caches through
 * createCache, which delegates to the current factory.
 */
package com.hp.hpl.sparta;

import java.util.Hashtable;

public abstract class Sparta {
    private static Internment internment;
    private static CacheFactory cacheFactory;

    public interface Internment {
        String intern(String str);
    }

    public interface Cache {
        Object get(Object obj);

        Object put(Object obj, Object obj2);

        int size();
    }

    public interface CacheFactory {
        Cache create();
    }

    static class StringInternment implements Internment {
        StringInternment() {
        }

        @Override
        public String intern(String str) {
            return str.intern();
        }
    }

    static class CacheTableFactory implements CacheFactory {
        CacheTableFactory() {
        }

        @Override
        public Cache create() {
            return new CacheTable();
        }
    }

    static {
        internment = new StringInternment();
        cacheFactory = new CacheTableFactory();
    }

    /**
     * Each call returns a new cache that shares no entries with earlier ones.
     */
    static Cache createCache() {
        return cacheFactory.create();
    }

    /**
     * Inherits get, put and size from Hashtable, so it meets the Cache interface without declaring
     * methods. Null keys or values throw NullPointerException.
     */
    static class CacheTable extends Hashtable implements Cache {
        CacheTable() {
        }
    }
}
