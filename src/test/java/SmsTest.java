/*
 * Checks the menu's SMS purchases. The emulator refuses an unpaid SMS and writes a message to
 * stderr, which Phone.errors captures.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class SmsTest {
    private MainMenuCanvas menu;

    @Before
    public void start() {
        menu = Phone.start().sunnetCanvas;
    }

    private static void waitForRefusal(final String text) {
        Phone.waitFor("the refusal of " + text, () -> Phone.errors.toString().contains("SMS to 9000 refused (unpaid): " + text));
    }

    @Test
    public void buyingPlaysIsRefusedAndThePlaysStay() throws Exception {
        int plays = Phone.plays();
        // Item 2 asks to buy plays; since the SMS is refused, the stored plays and the shown count
        // stay the same.
        Phone.select(2);
        Phone.key(Phone.SELECT);
        waitForRefusal("QQLENCAONAO");
        // The pause lets any late update of the plays happen before they are checked.
        Thread.sleep(300);
        assertEquals(plays, Phone.plays());
        assertEquals(Integer.toString(plays), Phone.get(menu, "playsLeft"));
    }

    @Test
    public void aListOrdersTheChosenItemAndBackReturns() {
        Phone.select(3);
        Phone.key(Phone.SELECT);
        Phone.waitFor("the games list", () -> Phone.current() instanceof MenuCanvas);
        MenuCanvas list = (MenuCanvas) Phone.current();
        assertEquals("2. Pikachu", ((String[]) Phone.get(list, "names"))[1]);
        // UP wraps from the first row to the last, and two DOWNs bring the selection to row 1. The
        // message is then the list's code followed by that row's file.
        Phone.key(Phone.UP);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.SELECT);
        waitForRefusal("JAB Pikachu");
        Phone.command(list, "Thoát");
        Phone.waitFor("the menu", () -> Phone.current() == menu);
    }

    @Test
    public void aPaidPurchaseAddsAHundredAndFiftyPlays() {
        int plays = Phone.plays();
        // addPlaysBonus adds 150 to the stored plays.
        menu.addPlaysBonus();
        assertEquals(plays + 150, Phone.plays());
    }
}
