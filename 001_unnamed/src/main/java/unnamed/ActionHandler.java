/*
 * Extends Box with an icon and a public label, both starting null; update only prints the action
 * point it is given.
 */
package unnamed;

import com.ixsara.core.Box;

import javax.microedition.lcdui.Image;

public final class ActionHandler extends Box {

    private Image icon = null;

    public String label = null;

    public ActionHandler() {

    }

    public final void update(int doActionPoint) {
        System.out.println("doActionPoint=" + doActionPoint);

    }

}
