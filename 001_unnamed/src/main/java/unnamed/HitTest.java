package unnamed;

/**
 * Rectangle tests and score sorting shared by the screens; rectangles are given by top-left
 * corner and size.
 */
public final class HitTest {

    /** True when (px, py) lies inside the rectangle, its right and bottom edges excluded. */
    public static boolean pointInRect(int px, int py, int x, int y, int w, int h) {
        return px >= x && px < x + w && py >= y && py < y + h;
    }

    /** True when the two rectangles overlap. */
    public static boolean rectsIntersect(int x1, int y1, int w1, int h1, int x2, int y2,
            int w2, int h2) {
        // Strict comparisons: rectangles that only share an edge do not overlap.
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    /** Sorts the scores in place, highest first, and returns the same array. */
    public static int[] sortScores(int[] scores) {
        for (int i = 1; i < scores.length; i++) {
            int s = scores[i];
            int j = i - 1;
            // Strict less-than stops at an equal score, so ties keep their order; an empty or
            // one-item array passes through untouched.
            while (j >= 0 && scores[j] < s) {
                scores[j + 1] = scores[j];
                j--;
            }
            scores[j + 1] = s;
        }
        return scores;
    }
}
