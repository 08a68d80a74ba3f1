/*
 * Settings screen with one option, background music on or off. Any selection key flips
 * GameConfig.soundEnabled, and render shows the current value each frame. Leaving with -7 first
 * calls SoundManager.updateMusic, so the change is applied only on exit, and then sets
 * GameConfig.nextState back to the stored game state.
 */
package unnamed;

import com.ixsara.core.GameConfig;
import com.ixsara.core.Screen;
import com.ixsara.core.SystemMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class SettingsScreen extends Screen {

    private SoundManager music;

    private String title = "=== Sozlamalar ===";

    private String musicOnText = "Musiqa: Bor";

    private String musicOffText = "Musiqa: Yoq";

    public SettingsScreen(SystemMidlet midlet, SoundManager soundManager) {
        super(midlet);

        music = soundManager;
    }

    public final void render(Graphics g) {

        TextUtil.drawOutlinedText(title, GameConfig.screenWidth / 2, 30,
                Graphics.BOTTOM | Graphics.HCENTER, 0xFFFFFF,
                0x0000FF, g);

        // The text is chosen from the flag on every frame, so a toggle shows at once.
        if (GameConfig.soundEnabled) {

            TextUtil.drawOutlinedText(musicOnText, GameConfig.screenWidth / 2,
                    60, Graphics.BOTTOM | Graphics.HCENTER, 0xFFFFFF,
                    0x0000FF, g);

        } else {

            TextUtil.drawOutlinedText(musicOffText, GameConfig.screenWidth / 2,
                    60, Graphics.BOTTOM | Graphics.HCENTER, 0xFFFFFF,
                    0x0000FF, g);

        }

        TextUtil.drawOutlinedText(GameConfig.backLabel, GameConfig.screenWidth
                - 3, GameConfig.screenHeight - 3, Graphics.RIGHT
                | Graphics.BOTTOM, 0xFFFFFF, 0x0000FF, g);
    }

    public final boolean onKeyPressed(int keyCode) {
        switch (keyCode) {
        // Every listed key flips the flag once per press, so two presses restore it.
        case -5:
        case -4:
        case -3:
        case -2:
        case -1:
        case Canvas.KEY_NUM4:
        case Canvas.KEY_NUM5:
        case Canvas.KEY_NUM6:

            GameConfig.soundEnabled = !GameConfig.soundEnabled;
            break;

        case -7:
            // Any exception from updateMusic is caught, so nextState is still set and the screen
            // can be left.
            try {
                if (music != null) {
                    music.updateMusic();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            GameConfig.nextState = GameConfig.gameState;
            break;

        default:
            break;

        }
        return true;
    }

    /**
     * A tap on the enlarged back area leaves the screen; a tap anywhere else toggles sound through
     * the same path as KEY_NUM5.
     */
    public final boolean onPointerPressed(int x, int y) {
        int w = GameConfig.font.stringWidth(GameConfig.backLabel);
        int h = GameConfig.font.getHeight();
        // The back area is twice the label's size and starts 10 px left of and above it.
        if (HitTest.pointInRect(x, y, GameConfig.screenWidth - 10 - w,
                GameConfig.screenHeight - 10 - h, w << 1, h << 1)) {
            this.onKeyPressed(-7);
        } else {
            this.onKeyPressed(Canvas.KEY_NUM5);
        }
        return true;

    }

}
