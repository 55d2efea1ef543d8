/*
 * Checks that once Phone.plays() reaches zero, picking menu entries starts no game. The loop uses
 * up every play, then entries 0 and 1 are selected and the asserts check that the menu stays
 * current and the last game stays stopped.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TrialTest {
    @Test
    public void withNoPlaysLeftNothingStarts() {
        Midlet midlet = Phone.start();
        final MainMenuCanvas menu = midlet.sunnetCanvas;
        TowerCanvas game = null;
        while (Phone.plays() > 0) {
            game = GameTest.play(midlet, 1);
            Phone.command(game, "Thoát");
            // Waiting for the menu to be current ensures the next pass, and the later selections,
            // start from the menu.
            Phone.waitFor("the menu", () -> Phone.current() == menu);
        }
        Phone.select(0);
        Phone.key(Phone.SELECT);
        Phone.select(1);
        Phone.key(Phone.SELECT);
        // the next key is handled only after both selections
        Phone.select(2);
        assertSame(menu, Phone.current());
        // The midlet still holds the last game played, so no new game canvas replaced it.
        assertSame(game, midlet.myCanvas);
        assertFalse(game.running);
        assertEquals(0, Phone.plays());
    }
}
