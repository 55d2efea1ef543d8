/*
 * Checks the start of the game: the finished splash, the 11-row menu with five rows visible and
 * both ends wrapping, the language switch, the help screen, and that the menu font covers every
 * row.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class StartTest {
    private Midlet midlet;
    private MainMenuCanvas menu;

    @Before
    public void start() {
        midlet = Phone.start();
        menu = midlet.sunnetCanvas;
    }

    private int selected() {
        return (Integer) Phone.get(menu, "selectedIndex");
    }

    private int scroll() {
        return (Integer) Phone.get(menu, "scrollOffset");
    }

    private static String label(Object screen) {
        return ((javax.microedition.lcdui.Command) Phone.get(screen, "backCommand")).getLabel();
    }

    @Test
    public void theSplashFadesAndPulsesThenTheMenuOffersTenPlays() {
        // The splash was the first screen shown, and both its fade and its pulse have ended at 0.
        assertSame(Midlet.sunnetFlash, Phone.firstScreen);
        assertFalse(Midlet.sunnetFlash.animating);
        assertEquals(0, Midlet.sunnetFlash.fadeStep);
        assertEquals(0, Midlet.sunnetFlash.pulseStep);
        assertSame(menu, Phone.current());
        assertEquals("10", Phone.get(menu, "playsLeft"));
        assertEquals(10, Phone.plays());
    }

    @Test
    public void fiveRowsScrollAndBothEndsWrap() {
        // Row 5 is the sixth row, so the window starts at 1 (5 - 4); for row 10 it starts at 6.
        Phone.select(5);
        assertEquals(1, scroll());
        Phone.select(10);
        assertEquals(6, scroll());
        Phone.key(Phone.DOWN);
        Phone.waitFor("the wrap to the first row", () -> selected() == 0);
        assertEquals(0, scroll());
        Phone.key(Phone.UP);
        Phone.waitFor("the wrap to the last row", () -> selected() == 10);
        assertEquals(6, scroll());
    }

    @Test
    public void theLanguageItemSwitchesTheRowsAndTheOtherScreens() throws Exception {
        // Item 7 switches langCode between 0 and 2.
        Phone.select(7);
        Phone.key(Phone.SELECT);
        Phone.waitFor("English", () -> menu.langCode == 2);
        // The test requests a repaint and waits for currentItems to show the new language.
        menu.repaint();
        Phone.waitFor("English rows", () -> "CONTINUE".equals(((String[]) Phone.get(menu, "currentItems"))[0]));
        // Screens created after the switch get the English Back label.
        assertEquals("Back", label(new InstructionsCanvas(midlet)));
        assertEquals("Back", label(new TowerCanvas(midlet)));
        Phone.select(7);
        Phone.key(Phone.SELECT);
        Phone.waitFor("Vietnamese", () -> menu.langCode == 0);
        menu.repaint();
        Phone.waitFor("Vietnamese rows", () -> "TIẾP TỤC".equals(((String[]) Phone.get(menu, "currentItems"))[0]));
    }

    @Test
    public void helpShowsTheRulesAndBackReturns() {
        Phone.select(8);
        Phone.key(Phone.SELECT);
        Phone.waitFor("the help", () -> Phone.current() instanceof InstructionsCanvas);
        // The label depends on the language the earlier tests left selected.
        Phone.command(Phone.current(), menu.langCode == 2 ? "Back" : "Thoát");
        Phone.waitFor("the menu", () -> Phone.current() == menu);
    }

    @Test
    public void theMenuFontKeepsEveryRowItDraws() {
        String[][] rows = {(String[]) Phone.get(menu, "menuVi"), (String[]) Phone.get(menu, "menuEn")};
        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < rows[i].length; j++) {
                // indexOf returns -1 for a character missing from the font table, which encodes as
                // a negative byte. The table is shorter than 128 characters, so every character it
                // holds encodes as a non-negative byte.
                byte[] bytes = new byte[rows[i][j].length()];
                TextRenderer.encode(rows[i][j], bytes);
                for (int k = 0; k < bytes.length; k++) {
                    assertTrue(rows[i][j], bytes[k] >= 0);
                }
            }
        }
    }
}
