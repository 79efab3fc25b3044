/*
 * Maps the three display type strings to enum constants and back. fromValue looks a string up in a
 * table filled once when the class loads, and value or toString gives the string back.
 */
package com.pos.client.api.config.types;

import java.util.HashMap;
import java.util.Map;

public enum DisplayTypeType {

    BOTH("BOTH"),
    SHORT("SHORT"),
    LONG("LONG");
    private final String value;
    private final static Map<String, DisplayTypeType> enumConstants = new HashMap<String, DisplayTypeType>();

    static {
        // Each constant is keyed by its own string, so fromValue("SHORT") returns SHORT.
        for (DisplayTypeType c: values()) {
            enumConstants.put(c.value, c);
        }
    }

    private DisplayTypeType(String value) {
        this.value = value;
    }

    public static DisplayTypeType fromValue(String value) {
        DisplayTypeType c = enumConstants.get(value);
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
