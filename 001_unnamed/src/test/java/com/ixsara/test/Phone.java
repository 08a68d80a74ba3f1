package com.ixsara.test;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import javax.microedition.media.Player;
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
    /**
     * Negative codes for the arrows and soft keys keep them apart from digit keys, which are sent
     * as their characters.
     */
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5;
    public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;
    /**
     * Must equal the values the game stores in GameConfig.nextState.
     */
    public static final byte SOUND_PROMPT = 1, MENU = 2, GAME = 3, PAUSE = 4,
            SETTINGS = 5, HELP = 6, RECORDS = 7;

    public final MIDlet midlet;

    private Phone(MIDlet midlet) {
        this.midlet = midlet;
    }

    public static Phone start(final String midletClass) throws Exception {
        Headless.main(new String[] {midletClass});
        waitFor("the MIDlet to start", () -> {
            // Matching the class name skips any MIDlet still current from an earlier start.
            MIDlet m = MIDletBridge.getCurrentMIDlet();
            return m != null && m.getClass().getName().equals(midletClass);
        });
        return new Phone(MIDletBridge.getCurrentMIDlet());
    }

    /** Polls every 20 ms, for at most 30 s. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // fail throws, which ends the loop; exceptions from the condition pass straight through.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    private Field field(Class<?> c, String name) throws Exception {
        while (true) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // getDeclaredField sees only the class's own fields, so the superclasses are
                // searched, up to Object.
                if ((c = c.getSuperclass()) == null) {
                    throw e;
                }
            }
        }
    }

    public Class<?> load(String className) throws Exception {
        // Through the MIDlet's loader, so the statics are those of the running game and not of a
        // second copy of the class.
        return midlet.getClass().getClassLoader().loadClass(className);
    }

    /** A static field of a game class, or a field of the object given. */
    public Object get(String className, String name) throws Exception {
        // Static fields only: get is called with a null target.
        return field(load(className), name).get(null);
    }

    public Object get(Object target, String name) throws Exception {
        return field(target.getClass(), name).get(target);
    }

    /** Calls a static method of a game class, found by name. */
    public Object call(String className, String name, Object... args) throws Exception {
        for (Method m : load(className).getDeclaredMethods()) {
            // Matched by name and argument count alone; boxed arguments are unwrapped by invoke.
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                m.setAccessible(true);
                return m.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    public boolean soundOn() throws Exception {
        return ((Boolean) get("com.ixsara.core.GameConfig", "soundEnabled")).booleanValue();
    }

    /** The state of the shared music player. */
    public int playerState() throws Exception {
        return ((Player) call("unnamed.SoundManager", "getPlayer")).getState();
    }

    /** Waits until the current MIDlet is no longer this one: the host has destroyed it. */
    public void waitForDestroyed() throws Exception {
        // Identity: a new MIDlet of the same class still counts as this one gone.
        waitFor("the MIDlet to be destroyed", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }

    public byte state() throws Exception {
        return ((Byte) get("com.ixsara.core.GameConfig", "nextState")).byteValue();
    }

    public void waitForState(final byte state) throws Exception {
        waitFor("state " + state, () -> state() == state);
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

    /** Moves the menu's selection to the item by keys, confirms it and waits for the state. */
    public void choose(int item, byte state) throws Exception {
        // Five presses reach item 0 from any of the five items, since the menu clamps there.
        for (int i = 0; i < 5; i++) {
            press(LEFT);
        }
        for (int i = 0; i < item; i++) {
            press(RIGHT);
        }
        press(SELECT);
        // For the exit item the state is still MENU, so this returns at once.
        waitForState(state);
    }

    public int width() throws Exception {
        return ((Integer) get("com.ixsara.core.GameConfig", "screenWidth")).intValue();
    }

    public int height() throws Exception {
        return ((Integer) get("com.ixsara.core.GameConfig", "screenHeight")).intValue();
    }

    public void tap(int x, int y) {
        // Press and release at the same point.
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
    }
}
