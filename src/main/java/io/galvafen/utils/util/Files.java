/*
 * Deletes a file tree depth first.
 */
package io.galvafen.utils.util;

import java.io.File;

/**
 * File helpers.
 */
public final class Files {
    private Files() {
    }

    /**
     * Deletes a file, or a folder with all it holds; null is ignored.
     */
    public static void deleteFiles(File file) {
        if (file == null) {
            return;
        }
        // listFiles is null for a plain file or an unreadable folder, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        // Runs after the children because File.delete only removes empty folders; its boolean
        // result is not returned.
        file.delete();
    }
}
