/*
 * Player sprite standing 50 px above the bottom of the screen. Each paint call both advances it
 * one step and draws it, so it must be called once per frame. Outside code sets the public state:
 * 1 moves left, 2 moves right and 3 jumps. The six frame images load lazily on the first paint.
 * Once checkHit reports a collision, paint draws nothing until reset clears it.
 */
package unnamed;

import com.ixsara.core.GameConfig;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HeroSprite {

    private int x = (GameConfig.screenWidth / 2);

    private int y = (GameConfig.screenHeight - 50);

    private int width = 25;

    /**
     * Height of the jump above the ground line, in the range 0..40.
     */
    private int jumpHeight = 0;

    private Image[] frames = null;

    /**
     * Counts paint calls; each image is shown for two of them.
     */
    private int frameTick = 0;

    public int state = 0;

    private int speed = 4;

    public boolean hit = false;

    /**
     * Static, so every HeroSprite shares one jump phase: 0 on the ground, 1 rising, 2 falling.
     */
    private static int jumpPhase = 0;

    public final void reset() {
        this.x = (GameConfig.screenWidth / 2);
        this.state = 0;
        this.frameTick = 0;
        this.hit = false;
        this.jumpHeight = 0;
        jumpPhase = 0;
    }

    public final void paint(Graphics g) {
        if (hit) {
            return;
        }
        if (this.frames == null) {
            this.frames = new Image[6];
            for (int lcv = 0; lcv < this.frames.length; lcv++) {
                this.frames[lcv] = ImageLoader.loadImage("/images/" + "hero"
                        + (lcv + 1) + ".png");
            }
        }

        // While the sprite is in the air the state is forced to 3, so left and right input is
        // ignored until it lands.
        if (this.jumpHeight > 0) {
            this.state = 3;
        }

        switch (this.state) {
        case 1:
            // The sprite stays at least 50 px from either edge.
            this.x -= this.speed;
            if (this.x < 50) {
                this.x = 50;
            }
            break;
        case 2:
            this.x += this.speed;
            if (this.x > GameConfig.screenWidth - 50) {
                this.x = (GameConfig.screenWidth - 50);
            }
            break;

        case 3:

            // With a speed of 6 up, the height goes 6, 12 ... 36, then 42, which is capped at 40.
            // With 4 down it falls back to 0 over ten frames, and then the state returns to 0.
            if ((jumpPhase == 0) && (jumpHeight == 0)) { // ilk jump
                jumpPhase = 1;
            }

            switch (jumpPhase) {
            case 1:

                jumpHeight += 6;
                if (jumpHeight >= 40) {
                    jumpHeight = 40;
                    jumpPhase = 2;
                }
                break;

            case 2:
                jumpHeight -= 4;
                if (jumpHeight <= 0) {
                    jumpHeight = 0;
                    jumpPhase = 0;
                    this.state = 0;
                }

                break;

            }
            break;
        }
        g.setColor(0x888888);
        // The grey shadow stays on the ground line while the image below is raised by jumpHeight.
        g.fillRoundRect(this.x - this.frames[0].getWidth() / 2, this.y - 10,
                30, 10, 20,20);

        // The image index is frameTick/2 mod 6, so paints 0 and 1 show hero1 and paints 2 and 3
        // show hero2.
        g.drawImage(this.frames[(this.frameTick / 2) % this.frames.length],
                this.x, this.y - this.jumpHeight, Graphics.BOTTOM
                        | Graphics.HCENTER);

        this.frameTick++;

    }

    public final boolean checkHit(int x2, int y2, int width2,
            int height2) {
        // The hit box is 25 px wide and 20 px tall, sitting just above the ground line and centred
        // on x; the jump height is not part of it.
        int x1 = x - width / 2;
        int y1 = y - 20;
        // Once a hit is set it stays set without another test until reset runs.
        if (!hit) {

            hit = HitTest
                    .rectsIntersect(x1, y1, width, 20, x2, y2, width2, height2);
            System.out.println(hit + "=" + x1 + "," + y1 + "," + width + "," + 20 + "," + x2 + "," + y2 + ","
                    + width2 + "," + height2);

        }
        return hit;
    }

}
