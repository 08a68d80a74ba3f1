package unnamed;

import com.ixsara.core.GameConfig;
import com.ixsara.core.Screen;
import com.ixsara.core.SystemMidlet;

import javax.microedition.lcdui.Graphics;

/**
 * Splash screen: keeps the splash for delayFrames render calls, then moves to the sound prompt.
 */
public final class SplashScreen extends Screen {
    private int delayFrames = 3;

    private int frameCount = 0;

    public SplashScreen(SystemMidlet midlet) {
        super(midlet);
    }

    public final void render(Graphics g) {
        this.frameCount++;
        try {
            // With delayFrames at 3, the switch is requested on the third render and again on
            // every render after that.
            if (this.frameCount < this.delayFrames) {
                return;
            }

            GameConfig.nextState = GameConfig.GAME_STATE_SOUND_PROMPT;

        } catch (Exception err) {
            System.out.println("logo error");
        }
    }

}
