/*
 * Whole games driven through Phone's keys: play opens a game from a menu item, landTheBase drops
 * the base, and miss drops a block far from it. FinalScoreTest reuses these helpers. The tests
 * cover the plays a game spends, landings and walkers, leaving and continuing a game, and a game
 * over that saves a new best.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class GameTest {
    private Midlet midlet;
    private MainMenuCanvas menu;

    /**
     * All tests share one running MIDlet, so a game left on screen by an earlier test is closed
     * first.
     */
    @Before
    public void backAtTheMenu() {
        midlet = Phone.start();
        menu = midlet.sunnetCanvas;
        if (Phone.current() instanceof TowerCanvas) {
            Phone.command(Phone.current(), "Thoát");
        }
        Phone.waitFor("the menu", () -> Phone.current() == menu);
    }

    /** Picks a menu item that starts a game and gives the game it shows. */
    static TowerCanvas play(final Midlet midlet, int item) {
        // Item 0 may show the same canvas again; for any other item the loop waits for a canvas
        // other than this one.
        final TowerCanvas before = midlet.myCanvas;
        Phone.select(item);
        Phone.key(Phone.SELECT);
        Phone.waitFor("the game", () -> Phone.current() instanceof TowerCanvas && midlet.myCanvas.running
                && (item == 0 || midlet.myCanvas != before));
        return midlet.myCanvas;
    }

    static int score(TowerCanvas game) {
        // These helpers read private game fields through Phone.get.
        return (Integer) Phone.get(game, "score");
    }

    static int floors(TowerCanvas game) {
        return (Integer) Phone.get(game, "floorCount");
    }

    static Jumper base(TowerCanvas game) {
        return (Jumper) Phone.get(game, "base");
    }

    /** Drops the base and waits for it to land. */
    static Jumper landTheBase(final TowerCanvas game) {
        final Jumper base = base(game);
        // DOWN releases the base from the rope.
        Phone.key(Phone.DOWN);
        // State 4 means the base is standing, and it counts as the first floor.
        Phone.waitFor("the base to land", () -> base.state == 4 && floors(game) == 1);
        return base;
    }

    /** Drops the first block while it swings far from the base, and waits for the miss to count. */
    static void miss(final TowerCanvas game, final Jumper base) {
        // Only the first entry of blocks is used; it is the block swinging on the rope.
        final Enemy block = ((Enemy[]) Phone.get(game, "blocks"))[0];
        final int before = game.contactCount;
        // State 1 means the block is still on the rope. At 44 pixels or more from the base it is
        // past the -40 offset that RulesTest shows as a miss.
        Phone.waitFor("a swing away from the base", () -> block.state == 1 && Math.abs(block.x - base.posX) >= 44);
        Phone.key(Phone.DOWN);
        Phone.waitFor("the miss", () -> game.contactCount > before);
    }

    @Test
    public void newGameSpendsAPlayAndRunsTheTower() {
        int plays = Phone.plays();
        TowerCanvas game = play(midlet, 1);
        // Each new game spends exactly one stored play.
        assertEquals(plays - 1, Phone.plays());
        assertTrue(game.running);
    }

    @Test
    public void blocksLandOnTheBaseAndPeopleWalkIn() {
        final TowerCanvas game = play(midlet, 1);
        final Jumper base = landTheBase(game);
        // Landing the base alone scores 5.
        assertEquals(5, score(game));
        final Enemy block = ((Enemy[]) Phone.get(game, "blocks"))[0];
        // Releasing the block when its x equals the base's x gives an exact landing.
        Phone.waitFor("the block above the base", () -> block.state == 1 && block.x == base.posX);
        Phone.key(Phone.DOWN);
        Phone.waitFor("the landing", () -> floors(game) == 2);
        assertTrue(score(game) > 5);
        // phaseOneItems[0] is taken as the person the landing spawns.
        final Tween walker = ((EnemySpawner) Phone.get(game, "effects")).phaseOneItems[0];
        Phone.waitFor("a person walking in", () -> walker.phase == 1);
        Phone.waitFor("the person to go in", () -> walker.active == 0);
    }

    @Test
    public void backStopsTheGameAndContinueResumesIt() {
        TowerCanvas game = play(midlet, 1);
        int plays = Phone.plays();
        Phone.key(Phone.RIGHT_SOFT);
        Phone.waitFor("the menu", () -> Phone.current() == menu);
        assertFalse(game.running);
        // Item 0 brings back the game that was left, and continuing spends one more play.
        assertSame(game, play(midlet, 0));
        assertEquals(plays - 1, Phone.plays());
    }

    @Test
    public void twoMissesEndTheGameAndTheSavedBestShows() throws Exception {
        final TowerCanvas game = play(midlet, 1);
        Jumper base = landTheBase(game);
        // The loop runs until the second counted contact, which ends the game.
        while (game.contactCount <= 1) {
            miss(game, base);
        }
        Phone.waitFor("the name entry", () -> Phone.current() instanceof NameEntryForm);
        NameEntryForm form = (NameEntryForm) Phone.current();
        assertEquals(5, form.score);
        ((javax.microedition.lcdui.TextField) Phone.get(form, "nameField")).setString("Ann");
        // Lưu saves the name typed into nameField together with the score.
        Phone.command(form, "Lưu");
        Phone.waitFor("the menu", () -> Phone.current() == menu);
        // A fresh ScoreTable shows what the form actually wrote to the store.
        ScoreTable kept = new ScoreTable("High Score");
        kept.open();
        assertEquals(5, kept.topScore);
        assertEquals("Ann", kept.playerName);

        // Menu item 9 opens the high score screen.
        Phone.select(9);
        Phone.key(Phone.SELECT);
        Phone.waitFor("the high score", () -> Phone.current() instanceof HighScoreCanvas);
        assertEquals("Ann", Phone.get(Phone.current(), "scoreText"));
        assertEquals("5", Phone.get(Phone.current(), "highScoreText"));
        Phone.command(Phone.current(), "Thoát");
        Phone.waitFor("the menu", () -> Phone.current() == menu);
        // Once a game is over, item 0 starts a different canvas instead of the finished one.
        assertNotSame(game, play(midlet, 0));
    }
}
