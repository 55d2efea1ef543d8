/*
 * Boots the host once per JVM, so every test shares one MIDlet, its display and its in-memory
 * record stores. Anything written to System.err is copied into errors, where the tests can look
 * for it. The helpers read private fields and invoke commands reflectively, and waitFor polls a
 * condition until it holds or times out.
 */
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.junit.Assert;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the game as the host does, headless on the 240x320 device, and drives it by its keys. */
final class Phone {
    /**
     * KeyMapper turns these raw codes into up 221, down 222, select 225 and the right soft key
     * -202.
     */
    static final int UP = -1, DOWN = -2, SELECT = -5, RIGHT_SOFT = -7;
    static Displayable firstScreen;
    static final ByteArrayOutputStream errors = new ByteArrayOutputStream();
    private static Midlet midlet;

    /**
     * Only the first call boots the host; later calls return the same MIDlet, so stored plays and
     * scores carry over from one test to the next.
     */
    static synchronized Midlet start() {
        if (midlet == null) {
            final PrintStream err = System.err;
            System.setErr(new PrintStream(new OutputStream() {
                // Each byte goes to the capture buffer and is still passed on to the real stderr.
                public void write(int b) { errors.write(b); err.write(b); }
            }, true));
            // The memory option keeps record stores in memory, not on disk.
            Headless.main(new String[] {"--device", "org/microemu/device/large/device.xml",
                    "--rms", "memory", "--appclassloader", "system", "Midlet"});
            // The splash's constructor sets AppHolder.midlet, so this waits for the splash to be
            // on screen.
            waitFor("the splash", () -> AppHolder.midlet != null && current(AppHolder.midlet) != null);
            midlet = AppHolder.midlet;
            // The splash is recorded here so StartTest can check it later.
            firstScreen = current(midlet);
            waitFor("the menu", () -> midlet.sunnetCanvas != null && current(midlet) == midlet.sunnetCanvas);
        }
        return midlet;
    }

    static Displayable current(Midlet m) {
        // Before the MIDlet sets up its display, this returns null instead of throwing.
        return m.display == null ? null : m.display.getCurrent();
    }

    static Displayable current() {
        return current(midlet);
    }

    static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void key(int code) {
        // Each key is sent as a press followed by a release.
        access().keyPressed(code);
        access().keyReleased(code);
    }

    /** Moves the menu's selection down to item and waits for it. */
    static void select(final int item) {
        // The menu has 11 rows and DOWN wraps around, so the count is taken modulo 11. From 9 to 2
        // it is (2 - 9 + 11) % 11 = 4 presses: 10, 0, 1, 2.
        int presses = (item - (Integer) get(midlet.sunnetCanvas, "selectedIndex") + 11) % 11;
        for (int i = 0; i < presses; i++) {
            key(DOWN);
        }
        waitFor("menu item " + item, () -> (Integer) get(midlet.sunnetCanvas, "selectedIndex") == item);
    }

    /** Gives the screen's command with this label, as its soft key does. */
    static void command(Displayable screen, String label) {
        try {
            Method commands = Displayable.class.getDeclaredMethod("getCommands");
            commands.setAccessible(true);
            Vector list = (Vector) commands.invoke(screen);
            for (int i = 0; i < list.size(); i++) {
                Command command = (Command) list.elementAt(i);
                if (command.getLabel().equals(label)) {
                    // The command goes through DisplayAccess, as a soft key press would.
                    access().commandAction(command, screen);
                    return;
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // This is reached only when the screen has no command with that label.
        Assert.fail("no command " + label + " on " + screen);
    }

    static int plays() {
        try {
            // Record 1 of BUILDCAST holds the plays left as decimal text.
            RecordStore store = RecordStore.openRecordStore("BUILDCAST", false);
            int plays = Integer.parseInt(new String(store.getRecord(1)));
            store.closeRecordStore();
            return plays;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Reads a field the screen keeps to itself. */
    static Object get(Object owner, String name) {
        try {
            // The search walks up the superclasses and rethrows once it reaches the top of the
            // chain without finding the field.
            for (Class type = owner.getClass(); ; type = type.getSuperclass()) {
                try {
                    Field field = type.getDeclaredField(name);
                    field.setAccessible(true);
                    return field.get(owner);
                } catch (NoSuchFieldException e) {
                    if (type.getSuperclass() == null) throw e;
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void waitFor(String what, BooleanSupplier condition) {
        // A condition gets 20 seconds and is checked every 5 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) Assert.fail("timed out waiting for " + what);
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
