/*
 * Plays a game that ends on score 5 while a best of 1000 is already saved, and checks that the
 * game then shows FinalScoreCanvas with score 5.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FinalScoreTest {
    @Test
    public void aScoreBelowTheKeptBestEndsOnTheFinalScore() throws Exception {
        final Midlet midlet = Phone.start();
        // a best score kept by an earlier game
        new ScoreTable("High Score").saveScore(1000, "Top");
        TowerCanvas game = GameTest.play(midlet, 1);
        Jumper base = GameTest.landTheBase(game);
        // One miss can leave contactCount at 1, so misses go on until a second contact is counted,
        // which ends the game.
        while (game.contactCount <= 1) {
            GameTest.miss(game, base);
        }
        Phone.waitFor("the final score", () -> Phone.current() instanceof FinalScoreCanvas);
        assertEquals(5, ((FinalScoreCanvas) Phone.current()).score);
        // Thoát on the final score screen leads back to the menu.
        Phone.command(Phone.current(), "Thoát");
        Phone.waitFor("the menu", () -> Phone.current() == midlet.sunnetCanvas);
    }
}
