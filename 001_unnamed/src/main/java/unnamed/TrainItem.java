/*
 * Holds one obstacle's horizontal position, width and the track row it occupies.
 */
package unnamed;

public final class TrainItem {
  public int xPos = 0;
  public int width = 50;
  public int trackPos = 0;
}
