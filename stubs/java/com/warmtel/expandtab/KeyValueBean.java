// Stand-in for the expandtab library's KeyValueBean (not served), written from the app's callers.
package com.warmtel.expandtab;

/**
 * One choice of a drop-down list: the key reported to the caller and the text shown.
 */
public class KeyValueBean {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
