/*
 * Loads an image resource by path, printing the path and returning null when createImage throws
 * IOException.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageLoader {

    public static final Image loadImage(String fileName) {
        try {

            return Image.createImage(fileName);
        } catch (IOException e) {
            System.out.println("IImage.createImage  Image load error:"
                    + fileName);
            return null;
        }
    }
}
