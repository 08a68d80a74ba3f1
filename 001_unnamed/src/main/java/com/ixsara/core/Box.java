package com.ixsara.core;

/**
 * Bounding box
 */
public class Box {
    /** Position */
    public int x = 0;
    public int y = 0;
    /** Relative minimum  */
    public int minX = -10;
    public int minY = -10;
    /** Relative maximum   */
    public int maxX = 10;
    public int maxY = 10;

    /**
     * Empty hook; subclasses override it to advance per frame by deltaT.
     */
    public void update(int deltaT) {

    }
} // End of Box class
