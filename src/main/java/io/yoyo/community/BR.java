/*
 * Fixed integer ids for binding variable names; 0 is _all, which data binding uses to mean every
 * property.
 */
package io.yoyo.community;

/**
 * Binding variable ids, as the bindings and DataBinderMapper's key table use them.
 */
public class BR {
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int data = 2;
    public static final int takePhotoListener = 3;
    public static final int vh = 4;
}
