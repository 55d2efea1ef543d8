/*
 * Starts the game, picks menu item 10, presses select, then waits until the emulator host no
 * longer holds a context for the MIDlet.
 */
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitEndsTheMidletAndTellsTheHost() {
        final Midlet midlet = Phone.start();
        assertNotNull(MIDletBridge.getMIDletContext(midlet));
        Phone.select(10);
        Phone.key(Phone.SELECT);
        Phone.waitFor("the host to drop the MIDlet", () -> MIDletBridge.getMIDletContext(midlet) == null);
    }
}
