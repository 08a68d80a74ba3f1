/*
 * Reads UTF-8 text resources into arrays of lines and draws outlined text and clipped scrolling
 * lists. Loading goes loadLines, readLines, splitLines, then readAllBytes and decodeBytes. Each
 * step catches its own exceptions, so a failure gives null or an empty result rather than an
 * exception. drawScrollList is given the previous offset and returns the new one, and the caller
 * must keep it for the next frame.
 */
package unnamed;

import com.ixsara.core.GameConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextUtil {

    /**
     * If the charset is not supported, the bytes are decoded with the platform default instead.
     */
    private static String decodeBytes(byte[] buffer, String charSet) {
        try {
            return new String(buffer, charSet);
        } catch (Exception ex) {
            return new String(buffer);
        }
    }

    /**
     * Copies the stream into a byte array in 100-byte chunks and returns null if reading fails; it
     * closes only its own buffer, not the input stream.
     */
    private static byte[] readAllBytes(InputStream is) {

        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[100];
            int ch;
            // The test > 0 also ends the loop on -1, the end of the stream.
            while ((ch = is.read(buffer, 0, buffer.length)) > 0) {
                baos.write(buffer, 0, ch);
            }
            return baos.toByteArray();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        }
    }

    /**
     * A missing resource gives an empty array, because the failures in the helpers below are
     * caught, rather than null.
     */
    public static final String[] loadLines(String fileName) {
        InputStream is = null;
        String[] result = null;

        try {

            is = String.class.getResourceAsStream(fileName);

            result = readLines(is, "utf-8");
            is.close();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    private static String[] readLines(InputStream is, String encoding) {
        try {
            Vector lines = splitLines(is, encoding);

            // The Vector's elements are copied into a String array of the same size.
            String[] returnValue = new String[lines.size()];

            for (int i = 0; i < returnValue.length; i++) {
                returnValue[i] = (String) lines.elementAt(i);
            }

            return returnValue;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Text after the last newline is dropped. A carriage return before a newline is cut off, so
     * CRLF and LF-only files give the same lines.
     */
    private static Vector splitLines(InputStream is, String encoding) {
        Vector result = new Vector();
        try {
            byte[] bytes = readAllBytes(is);
            String str = decodeBytes(bytes, encoding);

            // each line ends before the newline, and before a carriage return just ahead of it
            int first = 0;
            int last = 0;
            // For "a\r\nb\nc", the lines are "a" and "b"; "c" has no newline after it and is
            // dropped.
            while ((last = str.indexOf("\n", first)) != -1) {
                // The check last > first means an empty line never looks at a character before its
                // own start.
                result.addElement(str.substring(first,
                        last > first && str.charAt(last - 1) == '\r' ? last - 1 : last));
                first = last + 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static final void drawOutlinedText(String s, int x, int y,
            int anchor, int front, int shadow, Graphics g) {

        // The shadow colour is drawn one pixel left, up, down and right, then the front colour on
        // top, which gives an outline.
        g.setColor(shadow);
        g.drawString(s, x - 1, y, anchor);
        g.drawString(s, x, y - 1, anchor);
        g.drawString(s, x, y + 1, anchor);
        g.drawString(s, x + 1, y, anchor);
        g.setColor(front);
        g.drawString(s, x, y, anchor);

    }

    public static int drawScrollList(Graphics g, String[] list, int speed,
            int scroll) {
        if (list == null) {
            return scroll;
        }
        // For a 12 px font and a 320 px tall screen, the line height is 15 and clipHeight is 256,
        // so 20 lines can scroll down to -44.
        int lineHeight = GameConfig.font.getHeight() + 3;
        int clipHeight = (GameConfig.screenHeight << 2) / 5;

        scroll = scroll - speed;

        // The offset is kept between clipHeight minus the list height and 0. When the list is
        // shorter than clipHeight, the lower bound is above 0 and the 0 cap wins, so the list does
        // not scroll.
        if (scroll <= clipHeight - list.length * lineHeight) {
            scroll = clipHeight - list.length * lineHeight;
        }

        if (scroll > 0) {
            scroll = 0;
        }

        // The clip hides lines in the top and bottom 20 px, where headers and the back label are
        // drawn.
        g.setClip(0, 20, GameConfig.screenWidth,
                GameConfig.screenHeight - 40);

        for (int i = 0; i < list.length; i++) {
            // The first line starts at y 25, moved by the offset.
            int lineY = 25 + i * lineHeight + scroll;
            // black drop shadow below and to the right, then white text
            g.setColor(0);
            g.drawString(list[i], GameConfig.screenWidth / 2, lineY + 1,
                    Graphics.HCENTER | Graphics.TOP);
            g.drawString(list[i], GameConfig.screenWidth / 2 + 1, lineY,
                    Graphics.HCENTER | Graphics.TOP);
            g.setColor(0xFFFFFF);
            g.drawString(list[i], GameConfig.screenWidth / 2, lineY,
                    Graphics.HCENTER | Graphics.TOP);
        }
        // The full-screen clip is restored so that later drawing is not cut off.
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        return scroll;

    }
}
