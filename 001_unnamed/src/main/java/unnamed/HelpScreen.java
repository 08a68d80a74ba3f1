/*
 * Three-tab help screen that scrolls text loaded from the intro, control and about resources. The
 * constructor fills the static line arrays through TextUtil.loadLines. Each render draws all three
 * tab headers, redraws the selected one in blue and scrolls its lines by scrollSpeed, keeping the
 * clamped offset that drawScrollList returns. Keys and taps change the tab or the scroll speed, or
 * set GameConfig.nextState back to GameConfig.gameState. Taps are mapped onto the same key codes.
 */
package unnamed;

import com.ixsara.core.GameConfig;
import com.ixsara.core.Screen;
import com.ixsara.core.SystemMidlet;

import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends Screen {

    /**
     * Selected tab, kept within 0..2 by the key handler.
     */
    private int tabIndex = 0;

    /**
     * Subtracted from scrollPos on every render, so one key press keeps the list moving until the
     * tab changes.
     */
    private int scrollSpeed = 0;

    /**
     * Offset of the list, at most 0, as returned and clamped by drawScrollList.
     */
    private int scrollPos = 0;

    private String[] tabNames = { "Yordam", "Boshqaruv",
            "Oldinga" };

    /**
     * Static, so each new HelpScreen reloads the arrays that all instances share.
     */
    private static String[] introLines;

    private static String[] controlLines;

    private static String[] aboutLines;

    public HelpScreen(SystemMidlet midlet) {
        super(midlet);
        introLines = TextUtil.loadLines("/config/intro.txt");
        controlLines = TextUtil.loadLines("/config/control.txt");
        aboutLines = TextUtil.loadLines("/config/about.txt");
    }

    public final void render(Graphics g) {

        // All three headers get a black outline first; the switch below draws the selected one
        // again with a blue outline on top.
        TextUtil.drawOutlinedText(tabNames[0], 10, 3, Graphics.LEFT
                | Graphics.TOP, 0xFFFFFF, 0, g);

        TextUtil.drawOutlinedText(tabNames[1], GameConfig.screenWidth / 2,
                3, Graphics.HCENTER | Graphics.TOP, 0xFFFFFF,
                0, g);

        TextUtil.drawOutlinedText(tabNames[2], GameConfig.screenWidth - 10,
                3, Graphics.RIGHT | Graphics.TOP, 0xFFFFFF,
                0, g);

        switch (this.tabIndex) {
        case 0:
            TextUtil.drawOutlinedText(tabNames[0], 10, 3, Graphics.LEFT
                    | Graphics.TOP, 0xFFFFFF, 0x0000FF,
                    g);

            // The returned offset is stored so the clamping carries over to the next frame.
            this.scrollPos = TextUtil.drawScrollList(g, introLines,
                    this.scrollSpeed, this.scrollPos);

            break;
        case 1:
            TextUtil.drawOutlinedText(tabNames[1], GameConfig.screenWidth / 2,
                    3, Graphics.HCENTER | Graphics.TOP, 0xFFFFFF,
                    0x0000FF, g);

            this.scrollPos = TextUtil.drawScrollList(g, controlLines,
                    this.scrollSpeed, this.scrollPos);

            break;
        case 2:
            TextUtil.drawOutlinedText(tabNames[2], GameConfig.screenWidth - 10,
                    3, Graphics.RIGHT | Graphics.TOP, 0xFFFFFF,
                    0x0000FF, g);

            this.scrollPos = TextUtil.drawScrollList(g, aboutLines,
                    this.scrollSpeed, this.scrollPos);
            break;

        default:
            break;
        }

        TextUtil.drawOutlinedText(GameConfig.backLabel, GameConfig.screenWidth
                - 3, GameConfig.screenHeight - 3, Graphics.RIGHT
                | Graphics.BOTTOM, 0xFFFFFF, 0x0000FF, g);

    }

    public final boolean onKeyPressed(int keyCode) {
        switch (keyCode) {
        // Moving to another tab stops scrolling and resets scrollPos, so the new tab starts at its
        // first line.
        case -3:
            this.tabIndex--;
            this.scrollSpeed = 0;
            if (this.tabIndex < 0) {
                this.tabIndex = 0;
            }
            this.scrollPos = 0;
            break;
        case -4:
            this.tabIndex++;
            this.scrollSpeed = 0;
            if (this.tabIndex > 2) {
                this.tabIndex = 2;
            }
            this.scrollPos = 0;
            break;

        // Returns to whatever state GameConfig.gameState holds.
        case -7:
            GameConfig.nextState = GameConfig.gameState;
            break;
        case -2:
            // A positive speed lowers scrollPos each frame, moving the text up toward the last
            // lines.
            this.scrollSpeed = 2;

            break;
        case -1:
            // A negative speed raises scrollPos toward 0, moving back toward the first line.
            this.scrollSpeed = -2;

        default:
            break;
        }
        return true;
    }

    public final boolean onPointerPressed(int x, int y) {

        // The header strip is one font height tall and split into thirds; for a 240 px wide screen
        // w is 80, so x 80..159 picks tab 1. A tap keeps scrollPos, whereas a key press resets it.
        int w = GameConfig.screenWidth / 3;

        int h = GameConfig.font.getHeight();

        int cw = GameConfig.font.stringWidth(GameConfig.backLabel);

        if (HitTest.pointInRect(x, y, 0, 0, w, h)) {
            this.tabIndex = 0;
            this.scrollSpeed = 0;

        } else if (HitTest.pointInRect(x, y, w, 0, w, h)) {
            this.tabIndex = 1;
            this.scrollSpeed = 0;

        } else if (HitTest.pointInRect(x, y, w << 1, 0, w, h)) {
            this.tabIndex = 2;
            this.scrollSpeed = 0;

        } else if (HitTest.pointInRect(x, y, GameConfig.screenWidth - 10 - cw,
                GameConfig.screenHeight - 10 - h, cw << 1, h << 1)) {
            this.onKeyPressed(-7);

        } else if (HitTest.pointInRect(x, y, 0, 0, GameConfig.screenWidth,
                GameConfig.screenHeight / 2)) {
            this.onKeyPressed(-1);

        } else if (HitTest.pointInRect(x, y, 0, GameConfig.screenHeight / 2,
                GameConfig.screenWidth, GameConfig.screenHeight / 2)) {
            this.onKeyPressed(-2);

        }

        return false;
    }
}
