/*
 * Startup screen asking whether to turn sound on, with a yes label bottom left and a no label
 * bottom right. Yes keys set GameConfig.soundEnabled to true, load the music and start it. The no
 * key clears the flag but still loads the music so a player exists. Both answers set
 * GameConfig.nextState to the menu, and taps are mapped onto the yes and no key codes.
 */
package unnamed;

import com.ixsara.core.GameConfig;
import com.ixsara.core.Screen;
import com.ixsara.core.SystemMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Startup question about sound; both answers load the music and go to the menu.
 */
public final class SoundPrompt extends Screen {

    /**
     * Used to load the music file; the player itself is reached through static SoundManager
     * methods.
     */
    private SoundManager music;

    private String promptText = "Ovoz yoqilsinmi?";

    public SoundPrompt(SystemMidlet midlet, SoundManager soundManager) {
        super(midlet);
        music = soundManager;

    }

    public final void render(Graphics g) {

        TextUtil.drawOutlinedText(promptText,
                GameConfig.screenWidth / 2,
                GameConfig.screenHeight / 2, Graphics.BOTTOM | Graphics.HCENTER,
                0xFFFFFF, 0x0000FF, g);

        TextUtil.drawOutlinedText(GameConfig.yesLabel, 5,
                GameConfig.screenHeight - 3, Graphics.LEFT | Graphics.BOTTOM,
                0xFFFFFF, 0x0000FF, g);

        TextUtil.drawOutlinedText(GameConfig.noLabel,
                GameConfig.screenWidth - 3,
                GameConfig.screenHeight - 3, Graphics.RIGHT | Graphics.BOTTOM,
                0xFFFFFF, 0x0000FF, g);

    }

    public final boolean onKeyPressed(int keyCode) {
        switch (keyCode) {
        case -6:
        case -5:
        case Canvas.KEY_NUM5:
            GameConfig.soundEnabled = true;
            // Music is loaded and started only when no player exists yet, so the file is not
            // loaded again.
            if (SoundManager.getPlayer() == null) {
                music.loadMusic("/images/music.mid", 0);
               SoundManager.playMusic();
            }

            GameConfig.nextState = GameConfig.GAME_STATE_MENU;

            return true;

        case -7:

            GameConfig.soundEnabled = false;
            if (SoundManager.getPlayer() == null) {

                // The music is loaded but not started, so a player exists if sound is turned on
                // later.
                music.loadMusic("/images/music.mid", 0);
            }

            GameConfig.nextState = GameConfig.GAME_STATE_MENU;
            return true;
        default:
            // Other keys are not handled and report false.
            return false;
        }
    }

    public final boolean onPointerPressed(int x, int y) {

        int w = GameConfig.font.stringWidth(GameConfig.yesLabel);
        int h = GameConfig.font.getHeight();

        // Both hit areas are twice the size of the yes label; the no area also uses the yes
        // label's width.
        if (HitTest.pointInRect(x, y, 5, GameConfig.screenHeight - 10 - h,
                w << 1, h << 1))
        {
            return onKeyPressed(-6);
        } else if (HitTest.pointInRect(x, y, GameConfig.screenWidth - 10
                - w, GameConfig.screenHeight - 10 - h, w << 1,
                h << 1)) {
            return onKeyPressed(-7);
        }
        // A tap outside both labels reports false.
        return false;
    }

}
