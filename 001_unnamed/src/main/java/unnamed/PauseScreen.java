/*
 * Pause overlay with a centred title band and two boxes in the bottom corners. A soft key or a tap
 * on a box sets GameConfig.nextState, either to the menu or back to the stored game state. Taps
 * are turned into the same key codes, and every key is also passed on to the Screen base class.
 */
package unnamed;

import com.ixsara.core.GameConfig;
import com.ixsara.core.Screen;
import com.ixsara.core.SystemMidlet;

import javax.microedition.lcdui.Graphics;

public final class PauseScreen extends Screen {

    private String pauseTitle = "Pauza";

    private String menuLabel = "Menyu";

    private String resumeLabel = "Davomidan";

    public PauseScreen(SystemMidlet midlet) {
        super(midlet);
    }

    public final boolean onKeyPressed(int keyCode) {
        switch (keyCode) {
        // The left soft key goes to the menu, while the right soft key returns to the stored
        // gameState.
        case -6:
            GameConfig.nextState = GameConfig.GAME_STATE_MENU;
            break;
        case -7:
            GameConfig.nextState = GameConfig.gameState;
            break;
        default:
            break;
        }
        // The key is handed to the base class even after it has set nextState.
        return super.onKeyPressed(keyCode);
    }

    public final void render(Graphics g) {

        g.setColor(0);
        // The band is 60 px tall (120>>1) and starts 30 px (120>>2) above the middle, so it is
        // centred vertically; the title's bottom edge sits at the centre.
        g.fillRect(0, GameConfig.screenHeight / 2 - (120 >> 2),
                GameConfig.screenWidth, 120 >> 1);
        g.setColor(0xFFFFFF);
        g.drawRect(0, GameConfig.screenHeight / 2 - (120 >> 2),
                GameConfig.screenWidth, 120 >> 1);

        g.drawString(pauseTitle, GameConfig.screenWidth / 2,
                GameConfig.screenHeight / 2, (Graphics.BOTTOM | Graphics.HCENTER));

        g.setColor(0);
        // The menu box is 100 by 60 px in the bottom left corner, and its label is centred at x
        // 50, 20 px above the bottom.
        g.fillRect(0, GameConfig.screenHeight - (120 >> 1), 100, (120 >> 1));
        g.setColor(0xFFFFFF);
        g.drawRect(0, GameConfig.screenHeight - (120 >> 1), 100, (120 >> 1));

        g.drawString(menuLabel, 50, GameConfig.screenHeight - 20,
                (Graphics.BOTTOM | Graphics.HCENTER));

        g.setColor(0);
        // The resume box mirrors the menu box in the bottom right corner.
        g.fillRect(GameConfig.screenWidth - 100, GameConfig.screenHeight
                - (120 >> 1), 100, (120 >> 1));
        g.setColor(0xFFFFFF);
        g.drawRect(GameConfig.screenWidth - 100, GameConfig.screenHeight
                - (120 >> 1), 100, (120 >> 1));

        g.drawString(resumeLabel, GameConfig.screenWidth - 50,
                GameConfig.screenHeight - 20, (Graphics.BOTTOM | Graphics.HCENTER));

    }

    public final boolean onPointerPressed(int x, int y) {
        // These hit areas repeat the box geometry from render, so both places must change
        // together.
        if (HitTest.pointInRect(x, y, 0, GameConfig.screenHeight - (120 >> 1), 100,
                120 >> 1)) {

            this.onKeyPressed(-6);

        } else if (HitTest.pointInRect(x, y, GameConfig.screenWidth - 100,
                GameConfig.screenHeight - (120 >> 1), 100, 120 >> 1)) {
            this.onKeyPressed(-7);

        }
        // Every tap reports true, even one that misses both boxes.
        return true;
    }

}
