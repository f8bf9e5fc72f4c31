/*
 * Classifies a flat grid position against spanCount columns: first row, among the final spanCount
 * items, leftmost or rightmost column; each check throws RuntimeException when spanCount is zero.
 */
package io.galvafen.utils.util;

/**
 * GridLayoutManager 中使用 , 获取 position 相关
 */

public class GridPositions {

    private GridPositions() {
        throw new Error("this is static util.");
    }

    public static boolean isFirstLine(int position, int spanCount) {
        if (spanCount == 0) {
            throw new RuntimeException("rowCount could not be zero");
        }
        return position < spanCount;
    }

    public static boolean isLastLine(int position, int itemCount, int spanCount) {
        if (spanCount == 0) {
            throw new RuntimeException("rowCount could not be zero");
        }
        // True for the final spanCount items, e.g. itemCount 7, spanCount 3 gives positions 4 to
        // 6.
        return itemCount - position <= spanCount;
    }

    public static boolean isLeft(int position, int spanCount) {
        if (spanCount == 0) {
            throw new RuntimeException("rowCount could not be zero");
        }
        return position % spanCount == 0;
    }

    public static boolean isRight(int position, int spanCount) {
        if (spanCount == 0) {
            throw new RuntimeException("rowCount could not be zero");
        }
        // Example: position 5 with spanCount 3 leaves remainder 2, the right column.
        return position % spanCount == (spanCount - 1);
    }

}
