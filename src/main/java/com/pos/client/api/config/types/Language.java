/*
 * Converts between the strings "NO" and "EN" and their enum constants through a lookup table built
 * once when the class loads.
 */
package com.pos.client.api.config.types;

import java.util.HashMap;
import java.util.Map;

public enum Language {

    NO("NO"),
    EN("EN");
    private final String value;
    private final static Map<String, Language> enumConstants = new HashMap<String, Language>();

    static {
        for (Language c: values()) {
            enumConstants.put(c.value, c);
        }
    }

    private Language(String value) {
        this.value = value;
    }

    /**
     * The lookup is exact and case-sensitive, so "en" or null finds no entry and throws
     * IllegalArgumentException carrying the given value.
     */
    public static Language fromValue(String value) {
        Language c = enumConstants.get(value);
        if (c!= null) {
            return c;
        } else {
            throw new IllegalArgumentException(value);
        }
    }

    public void setValue(String v) {}

    public String toString() {
        return value;
    }

    public String value() {
        return this.value;
    }

}
