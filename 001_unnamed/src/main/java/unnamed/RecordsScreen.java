/*
 * Screen listing up to ten stored scores as scrolling text. loadRecords asks the RecordManager for
 * scores and turns them into display lines; until it has run, lines is null and drawScrollList
 * draws nothing. Keys and taps set a scroll direction that each render applies, and -7 or the back
 * area returns to GameConfig.gameState.
 */
package unnamed;

import com.ixsara.core.GameConfig;
import com.ixsara.core.Screen;
import com.ixsara.core.SystemMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class RecordsScreen extends Screen {

    private int scrollPos = 0;

    /**
     * Subtracted from scrollPos each frame: 2 moves the list toward its last line, -2 back toward
     * the top.
     */
    private int scrollDir = 0;

    public String[] lines = null;

    public RecordManager recordStore = null;

    private String title = "Rekordlar";

    public RecordsScreen(SystemMidlet midletBase, RecordManager recordStore) {

        super(midletBase);

        this.recordStore = recordStore;
    }

    public final void render(Graphics g) {
        TextUtil.drawOutlinedText(this.title,GameConfig.screenWidth/2, 3,
                Graphics.HCENTER | Graphics.TOP, 0xFFFFFF, 0, g);

        this.scrollPos = TextUtil.drawScrollList(g, lines, this.scrollDir,
                this.scrollPos);

        TextUtil.drawOutlinedText(GameConfig.backLabel,
                GameConfig.screenWidth - 3,
                GameConfig.screenHeight - 3, Graphics.RIGHT | Graphics.BOTTOM,
                0xFFFFFF, 0, g);
    }

    /**
     * Does nothing without a record store. Any exception is printed and leaves lines as it was.
     */
    public void loadRecords() {
        try {
            if (this.recordStore == null) {
                return;
            }

            Vector vc = new Vector();

            // Ten "0" entries are handed to loadRecords together with the count 10 as default
            // values.
            for (int i = 0; i < 10; i++) {
                vc.addElement("0");
            }
            vc = recordStore.loadRecords(vc, 10);
            this.lines = new String[vc.size()];
            for (int i = 0; i < vc.size(); i++) {
                // The first entry of "0" becomes "Rekord 1     :0".
                this.lines[i] = "Rekord " + (i + 1) + " " + "    :" + vc.elementAt(i);
            }
        } catch (Exception e) {
          

            e.printStackTrace();
            
        }

    }

    public final boolean onKeyPressed(int keyCode) {
        switch (keyCode) {

        case Canvas.KEY_NUM2:
        case -1:
            this.scrollDir = 2;
            break;
        case Canvas.KEY_NUM8:
        case -2:
            this.scrollDir = -2;
            break;
        // Left and right scroll as well, left like up and right like down.
        case -4:
        case Canvas.KEY_NUM6:
            this.scrollDir = -2;
            break;

        case -3:
        case Canvas.KEY_NUM4:
            this.scrollDir = 2;
            break;

        case -7:
            GameConfig.nextState = GameConfig.gameState;
            break;

        default:
            break;
        }
        return true;
    }

    public final boolean onPointerPressed(int x, int y) {
        // The back area is twice the label's size and starts 10 px left of and above it.
        int w = GameConfig.font.stringWidth(GameConfig.backLabel);
        int h = GameConfig.font.getHeight();

        if (HitTest.pointInRect(x, y, GameConfig.screenWidth - w - 10,
                GameConfig.screenHeight - h - 10, w << 1, h << 1))
        {

            onKeyPressed(-7);

        } else if (HitTest.pointInRect(x, y, 0, 0, GameConfig.screenWidth,
                GameConfig.screenHeight / 3))
        {

            onKeyPressed(-3);

        } else if (HitTest.pointInRect(x, y, 0, GameConfig.screenHeight * 2 / 3,
                GameConfig.screenWidth, GameConfig.screenHeight / 3))
        {

            onKeyPressed(-4);

        }
        return false;
    }

}
