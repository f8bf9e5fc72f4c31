/*
 * Unboxes wrappers without throwing: a null Integer gives 0 and a null Boolean gives false.
 */
package android.databinding;

/**
 * Unboxing helpers that the binding classes call.
 */
public class DynamicUtil {
    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }
}
