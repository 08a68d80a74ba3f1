/*
 * Renders a forward-scrolling pseudo-3D track with obstacles on it, and reports near obstacles to
 * a HeroSprite for hit checks. Each paint advances scrollOffset by speed and derives speed and a
 * sway phase from it. It spawns a group of four TrainItems when none remain. It then draws sky
 * bands, ground bands and the background image, the track rows near to far with their side walls,
 * and last the obstacles far to near. Row i sits trackHeight * i pixels above the bottom and is
 * sleeperSpacing * i pixels narrower; an item is drawn on the row where scrollOffset + i equals
 * its trackPos. reset clears motion state and items for a new run.
 */
package unnamed;

import com.ixsara.core.GameConfig;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TrainScene {
  /**
   * Top of the ground bands; the background image is drawn with its bottom on this line.
   */
  private int groundY = GameConfig.screenHeight / 4;
  private int sleeperSpacing = 3;
  private int trackHeight = 4;
  private int sceneWidth = 270;
  private int sleeperWidthGap = 5;
  /**
   * Scale for side wall height: the nearest row's wall is about sleeperWidthGap plus this many
   * pixels.
   */
  private int trainHeightScale = 57;
  private int trainBaseHeight = 60;

  private HeroSprite listener = null;
  private int speed = 1;
  private Random random = new Random();

  public int scrollOffset = 0;
  private int swayPhase = 0;

  private Image backImage = null;
  private Image[] trainImages = null;

  private Vector items = new Vector();
  /**
   * Number of train images loaded, and the upper bound of the frame index clamp.
   */
  private int trainFrames = 8;

  public final void reset() {
    speed = 1;
    swayPhase = 0;
    scrollOffset = 0;
    items.removeAllElements();
  }

  public TrainScene(final HeroSprite listener) {
    this.listener = listener;

    // Every branch sizes the scene to the full screen width. 640-high screens get taller rows,
    // faster narrowing and taller walls, and screens under 230 pixels high move the ground line up
    // to 20.
    if (GameConfig.screenHeight == 640) {
      sleeperSpacing = 4;
      trackHeight = 6;
      sceneWidth = GameConfig.screenWidth;
      sleeperWidthGap = 5;
      trainHeightScale = 87;
    } else if (GameConfig.screenHeight == 320 || GameConfig.screenHeight == 240) {
      sleeperSpacing = 3;
      trackHeight = 4;
      sceneWidth = GameConfig.screenWidth;
    } else if (GameConfig.screenHeight >= 230) {
      sleeperSpacing = 3;
      trackHeight = 4;
      sceneWidth = GameConfig.screenWidth;
    } else {
      groundY = 20;
      sleeperSpacing = 3;
      trackHeight = 4;
      sceneWidth = GameConfig.screenWidth;
    }
  }

  public final void paint(Graphics g) {
    GameConfig.frameDelay = 50;
    int trackLines = 0;
    int endY = 0;
    int cx = 0;
    TrainItem item;
    g.setColor(0x000000);
    g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    // Row count from the bottom edge, plus trainBaseHeight, up to groundY: with height 320,
    // groundY 80 and trackHeight 4, endY is 300 and trackLines is 76.
    endY = GameConfig.screenHeight + trainBaseHeight - groundY;
    trackLines = endY / trackHeight + 1;
    cx = GameConfig.screenWidth / 2;

    scrollOffset += speed;
    // Speed grows by one for every 3000 units of scroll, starting at 2 after the first frame.
    speed = 2 + scrollOffset / 3000;
    // The sway phase follows a 3000-unit cycle of scroll distance; sway only uses phase % 10.
    int scrollPos = scrollOffset % 3000;
    if (scrollPos < 400) {
      swayPhase = 0;
    } else if (scrollPos < 800) {
      swayPhase = 2;
    } else if (scrollPos < 1200) {
      swayPhase = 4;
    } else if (scrollPos < 1600) {
      swayPhase = 2;
    } else if (scrollPos < 1800) {
      swayPhase = 0;
    } else if (scrollPos < 2200) {
      swayPhase = 2;
    } else if (scrollPos < 2600) {
      swayPhase = 0;
    } else if (scrollPos < 2400) {
      swayPhase = -2;
    } else if (scrollPos < 2700) {
      swayPhase = -4;
    } else if (scrollPos < 3000) {
      swayPhase = -6;
    } else if (scrollPos < 3300) {
      swayPhase = -4;
    } else if (scrollPos < 3600) {
      swayPhase = -2;
    } else if (scrollPos < 3900) {
      swayPhase = -1;
    } else if (scrollPos < 4300) {
      swayPhase = 0;
    }

    // A new group is spawned only when the list is empty, so groups never overlap.
    if (scrollOffset > 30) {
      if (items.size() == 0) {
        int ranValue = random.nextInt();
        int pos = Math.abs(ranValue);

        item = new TrainItem();

        // The first item starts near the far end of the track, with the row count rounded down to
        // a multiple of 3. The next three follow 8 rows apart and share its xPos, which lies
        // between 0 and sceneWidth - width - 1.
        item.trackPos = scrollOffset + trackLines - (trackLines % 3);
        item.width = GameConfig.screenWidth / 4;
        item.xPos = pos % (sceneWidth - item.width);
        items.addElement(item);
        System.out.println("checkKengState=" + item.trackPos + ","
            + "=" + scrollOffset);
       
        item = new TrainItem();
        item.trackPos = scrollOffset + trackLines - trackLines % 3 + 8;
        item.width = GameConfig.screenWidth / 4;
        item.xPos = pos % (sceneWidth - item.width);
        items.addElement(item);
        System.out.println("checkKengState=" + item.trackPos + ","
            + "=" + scrollOffset);
        
        item = new TrainItem();
        item.trackPos = scrollOffset + trackLines - trackLines % 3 + 16;
        item.width = GameConfig.screenWidth / 4;
        item.xPos = pos % (sceneWidth - item.width);
        items.addElement(item);
        System.out.println("checkKengState=" + item.trackPos + ","
            + "=" + scrollOffset);
        
        item = new TrainItem();
        item.trackPos = scrollOffset + trackLines - (trackLines % 3) + 24;
        item.width = GameConfig.screenWidth / 4;
        item.xPos = pos % (sceneWidth - item.width);
        items.addElement(item);
        System.out.println("checkKengState=" + item.trackPos + ","
            + "=" + scrollOffset);
      
      }

    }

    // Train images are loaded on the first paint and reused afterwards.
    if (trainImages == null) {
      trainImages = new Image[trainFrames];

      for (int i = 0; i < trainImages.length; ++i) {
        trainImages[i] = ImageLoader.loadImage("/images/train1_" + i + ".png");

      }
    }

    // Twenty sky bands, each 0x050505 darker than the one above it.
    int skyH = groundY / 20 + 2;
    for (int i = 0; i < 20; ++i) {
      g.setColor(0x977AF8 - i * 0x050505);
      g.fillRect(0, skyH * i, GameConfig.screenWidth, skyH);
    }

    for (int i = 0; i < trackLines; ++i) {
      g.setColor(0x666666 + i * 0x010100);
      g.fillRect(0, groundY + trackHeight * i, GameConfig.screenWidth, trackHeight);
    }

    if (backImage == null) {
      backImage = ImageLoader.loadImage("/images/backtemple.png");

    }

    g.drawImage(backImage, 0, groundY, Graphics.BOTTOM | Graphics.LEFT);

    int trainWidth = 0;
    int leftX = 0;
    int size = 0;
    int spread = 0;
    for (int i = 0; i < trackLines; ++i) {
      // The row center is shifted by sway, and rows further away shift more.
      float x = cx + sway(i, swayPhase);
      int y = 0;
      // Row width narrows with distance: with sceneWidth 240 and spacing 3, row 40 is 120 pixels
      // wide.
      trainWidth = sceneWidth - sleeperSpacing * i;
      leftX = (int) x - trainWidth / 2;
      y = GameConfig.screenHeight + trainBaseHeight - trackHeight * i;

      g.setColor(0xBD9239 - i * 0x010100);
      g.fillRect(leftX, y, trainWidth, trackHeight);

      g.setColor(0x422C10);
      g.fillRect(leftX, y, 2, trackHeight);
      g.fillRect(leftX + trainWidth - 2, y, 2, trackHeight);

      int centerX = trainWidth / 2;
      int borderY = y;

      // Sleepers appear on every fifth row counted from scrollOffset, so they move toward the
      // viewer as the scroll grows.
      if ((i + scrollOffset) % 5 == 0) {
        g.setColor(0x6D4423);
        g.fillRect(leftX + centerX - (centerX * 2 / 3) - centerX / 4, borderY, centerX / 4,
            trackHeight);
        g.fillRect(leftX + centerX - centerX / 3 - centerX / 4, borderY, centerX / 4, trackHeight);

        g.fillRect(leftX + centerX + centerX / 3, borderY, centerX / 4, trackHeight);
        g.fillRect(leftX + centerX + (centerX * 2 / 3), borderY, centerX / 4, trackHeight);

        g.fillRect(leftX + centerX - centerX / 4, borderY, centerX / 2, trackHeight);

        g.setColor(0xB88553);
        g.drawRect(leftX + centerX - (centerX * 2 / 3) - centerX / 4, borderY, centerX / 4,
            trackHeight);
        g.drawRect(leftX + centerX - centerX / 3 - centerX / 4, borderY, centerX / 4, trackHeight);

        g.drawRect(leftX + centerX + centerX / 3, borderY, centerX / 4, trackHeight);
        g.drawRect(leftX + centerX + (centerX * 2 / 3), borderY, centerX / 4, trackHeight);

        g.drawRect(leftX + centerX - centerX / 4, borderY, centerX / 2, trackHeight);

      }

      // Five dark rail lines, at the center and at one and two thirds of the half-width on each
      // side.
      g.setColor(0x382A2C);
      g.fillRect(leftX + centerX - centerX / 3 - 1, borderY, 2, trackHeight);
      g.fillRect(leftX + centerX + centerX / 3 - 1, borderY, 2, trackHeight);
      g.fillRect(leftX + centerX - (centerX * 2 / 3) - 1, borderY, 2, trackHeight);
      g.fillRect(leftX + centerX + (centerX * 2 / 3) - 1, borderY, 2, trackHeight);

      g.fillRect(leftX + centerX - 1, borderY, 2, trackHeight);

      // Wall height shrinks with distance: with trackLines 76 and scale 57, row 0 gets 5 + 57 = 62
      // and row 38 gets 5 + 28 = 33.
      size = sleeperWidthGap + (trackLines - i) * trainHeightScale / trackLines;

      int nx = leftX;
      float nextX = cx + sway(i + 1, swayPhase);
      int nw = sceneWidth - sleeperSpacing * (i + 1);
      int ny = (int) nextX - nw / 2;
      // Side walls fill the horizontal gap between this row's left edge and the next row's, a gap
      // that sway widens on curves.
      spread = Math.abs(nx - ny);

      int w = spread;
      int color = 0xA58239 - i * 0x010100;
      if (w < 0 || size < 0) {
        continue;
      }
      if (ny >= nx) {
        // l_edge
        g.setColor(color);
        g.fillRect(nx, borderY - size, w, size);

        // r_edge
        g.setColor(color);
        g.fillRect(nx + trainWidth - 2, borderY - size, w + 1, size);

      } else {
        g.setColor(color);
        g.fillRect(nx, borderY - size, w, size);
        g.setColor(color);
        g.fillRect(nx + trainWidth, borderY - size, w, size);
      }
    }

    // Obstacles are drawn from the far row down to row 0, so nearer trains paint over farther
    // ones.
    for (int i = trackLines - 1; i >= 0; --i) {
      int col = scrollOffset + i;
      float x = cx + sway(i, swayPhase);
      trainWidth = sceneWidth - sleeperSpacing * i;
      leftX = (int) x - trainWidth / 2;
      int y = GameConfig.screenHeight + trainBaseHeight - trackHeight * i;

      if (items.size() > 0) {
        for (int j = items.size() - 1; j >= 0; --j) {
          item = (TrainItem) items.elementAt(j);

          if (col == item.trackPos) {

            int screenX = 0;
            int center = 0;
            int sw = 0;
            int color = 0x333333;
            // xPos and width are scaled from the full scene width to this row's width.
            screenX = item.xPos * trainWidth / sceneWidth;

            sw = item.width * trainWidth / sceneWidth;
            center = (trainWidth * trainFrames / sceneWidth) + 1;

            g.setColor(color);

            // Frame index from row width: a full-width row gives 9, clamped to 8, so image 0; a
            // half-width row gives 5, so image 3; the narrowest rows give 1, so image 7.
            int frameIndex = trainWidth * trainFrames / sceneWidth + 1;
            frameIndex = frameIndex < 1 ? 1 : frameIndex > 8 ? 8 : frameIndex;

            int index = 8 - frameIndex;

            // Puts the image's left edge at the scaled item position, since the image is anchored
            // at its horizontal center.
            int tcx = leftX + screenX + trainImages[Math.abs(index)].getWidth() / 2;

            g.drawImage(trainImages[Math.abs(index)], tcx, y, Graphics.HCENTER | Graphics.BOTTOM);

            // Only rows within 100 pixels of the screen bottom are reported; the height passed is
            // twice the unclamped frame value.
            if (y > GameConfig.screenHeight - 100) {
              if (listener != null) {
                listener.checkHit(leftX + screenX, y, sw, center * 2);
              }
            }

          } else if (item.trackPos < scrollOffset) {
            // When an item's row has passed behind the viewer, the first-added item is removed;
            // items are added in increasing trackPos order.
            items.removeElementAt(0);
          }
        }
      }
    }
  }

  /**
   * Horizontal curve offset that grows with the square of the row: row 50 with phase 4 gives 2500
   * * 0.001 * 4 = 10 pixels.
   */
  private static float sway(int row, int phase) {
    return row * row * 0.001f * (phase % 10);
  }

}
