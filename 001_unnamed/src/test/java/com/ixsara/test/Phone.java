package com.ixsara.test;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts a MIDlet the way the host does and drives it as the phone does: keys, taps, pause and
 * resume; game state is read through the MIDlet's own class loader.
 */
public final class Phone {
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5;
    public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;
    public static final byte LOADING = -1, SOUND_PROMPT = 1, MENU = 2, GAME = 3, PAUSE = 4,
            SETTINGS = 5, HELP = 6, TEXTS = 7;

    public final MIDlet midlet;

    private Phone(MIDlet midlet) {
        this.midlet = midlet;
    }

    public static Phone start(final String midletClass) throws Exception {
        Headless.main(new String[] {midletClass});
        waitFor("the MIDlet to start", new Callable<Boolean>() {
            public Boolean call() {
                MIDlet m = MIDletBridge.getCurrentMIDlet();
                return m != null && m.getClass().getName().equals(midletClass);
            }
        });
        return new Phone(MIDletBridge.getCurrentMIDlet());
    }

    /** Polls every 20 ms, for at most 30 s. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    private Field field(String className, String name) throws Exception {
        Field f = midlet.getClass().getClassLoader().loadClass(className).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** A static field of a game class, or a field of the object given. */
    public Object get(String className, String name) throws Exception {
        return field(className, name).get(null);
    }

    public Object get(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    public void set(String className, String name, Object value) throws Exception {
        field(className, name).set(null, value);
    }

    public byte state() throws Exception {
        return ((Byte) get("com.ixsara.core.GameConfig", "nextState")).byteValue();
    }

    public void waitForState(final byte state) throws Exception {
        waitFor("state " + state, new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return state() == state;
            }
        });
    }

    public MIDletAccess access() {
        return MIDletBridge.getMIDletAccess(midlet);
    }

    public DisplayAccess display() {
        return access().getDisplayAccess();
    }

    public void press(int code) {
        display().keyPressed(code);
    }

    public void release(int code) {
        display().keyReleased(code);
    }

    public void key(int code) {
        press(code);
        release(code);
    }

    public void tap(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
    }
}
