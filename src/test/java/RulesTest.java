/*
 * Checks the game's classes directly, without keys. It covers where a falling block ends up at
 * each offset from the thing below it, the base's path along the rope and its fall, people walking
 * to their floor, and the kept best score.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;

/** The rules the game rests on, on the 240x320 screen (wide sprites, lineHeight 20). */
public class RulesTest {
    private Midlet midlet;
    private GameSprites sprites;
    private BackgroundLayout layout;

    @Before
    public void start() throws Exception {
        midlet = Phone.start();
        // Contacts are counted on midlet.myCanvas, so each test installs a fresh canvas.
        midlet.myCanvas = new TowerCanvas(midlet);
        sprites = new GameSprites();
        layout = new BackgroundLayout(midlet.myCanvas);
    }

    private Enemy falling(int x, int y) throws Exception {
        Enemy block = new Enemy(sprites, layout, midlet);
        block.x = x;
        block.y = y;
        // State 2 is falling.
        block.state = 2;
        block.active = true;
        return block;
    }

    // {x offset from the target, state after the first contact, contacts counted}
    private static final int[][] LANDINGS = {
        {0, 3, 0},    // exact
        {-10, 6, 0},  // off-centre to the left: a jump
        {10, 7, 0},   // off-centre to the right: a slide
        {-20, 4, 1},  // deflected to the left
        {20, 5, 1},   // deflected to the right
        {-40, 2, 1},  // missed
    };

    /**
     * Drops a block from just above a target at x 100, top targetY, by each offset; an exact
     * landing, a jump or a slide sits 30 above the target, and a jump or slide settles after four
     * more steps back where it landed.
     */
    private void checkLandings(int targetY, Consumer<Enemy> fallOnto) throws Exception {
        for (int i = 0; i < LANDINGS.length; i++) {
            // Each block starts 40 above the target's top, offset sideways by the table's amount.
            Enemy block = falling(100 + LANDINGS[i][0], targetY - 40);
            int contacts = midlet.myCanvas.contactCount;
            fallOnto.accept(block);
            assertEquals("offset " + LANDINGS[i][0], LANDINGS[i][1], block.state);
            assertEquals(contacts + LANDINGS[i][2], midlet.myCanvas.contactCount);
            if (block.state == 6 || block.state == 7) {
                // After a jump or a slide, four more steps settle the block in state 8 at the x
                // where it landed.
                for (int step = 0; step < 4; step++) {
                    fallOnto.accept(block);
                }
                assertEquals(8, block.state);
                assertEquals(100 + LANDINGS[i][0], block.x);
            }
            if (LANDINGS[i][2] == 0) {
                assertEquals(targetY - 30, block.y);
            }
        }
    }

    @Test
    public void aBlockLandsOnTheBaseByHowFarOffItFalls() throws Exception {
        final Jumper base = new Jumper(sprites, layout);
        base.posX = 100;
        // 278 is 320 minus the base's height of 42, so the base rests on the bottom of the screen.
        base.posY = 278;
        checkLandings(base.posY, block -> block.chasePlayer(base));
    }

    @Test
    public void aBlockLandsOnTheBlockBelowByHowFarOffItFalls() throws Exception {
        final Enemy below = falling(100, 200);
        // State 3 marks the lower block as already landed.
        below.state = 3;
        checkLandings(below.y, block -> block.chaseEnemy(below));
    }

    @Test
    public void theBaseFollowsTheRopeThenFallsToTheBottom() throws Exception {
        Rope rope = new Rope(layout);
        Jumper base = new Jumper(sprites, layout);
        base.posX = rope.ropeX;
        base.posY = rope.ropeY;
        int left = rope.ropeX;
        int lowest = rope.ropeY;
        // 48 frames make two full 24-step loops, and the base and rope must match at every frame.
        for (int frame = 0; frame < 48; frame++) {
            base.updatePosition();
            rope.swing();
            assertEquals("x at frame " + frame, rope.ropeX, base.posX);
            assertEquals("y at frame " + frame, rope.ropeY, base.posY);
            left = Math.min(left, rope.ropeX);
            lowest = Math.max(lowest, rope.ropeY);
        }
        // The leftmost point sums the first five STEP_X values: -2-2-2-1-1 = -8 half units, which
        // is -4 textSize.
        assertEquals(layout.buttonWidth - 4 * layout.textSize, left);
        // Starting at rowHeight + spacing, the STEP_Y values up to the lowest point add 32 half
        // units, which is 16 spacing, giving 17 spacing in all.
        assertEquals(layout.rowHeight + 17 * layout.spacing, lowest);

        base.state = 2;
        int frames = 0;
        // The cap of 50 frames keeps the loop from running forever if the base never lands.
        while (base.state == 2 && frames++ < 50) {
            base.applyGravity();
        }
        assertEquals(3, base.state);
        assertEquals(layout.height - 42, base.posY);
    }

    @Test
    public void peopleWalkToTheirFloorAndLeaveWhenItFalls() throws Exception {
        // fromLeft needs 50 steps of 2 for x (0 to 100) and 45 for y (160 to 250), so it arrives
        // after 50. fromRight still has 70 steps of x to go, so it stays active.
        Enemy floor = falling(100, 250);
        Tween fromLeft = new Tween(0, 160, 1);
        Tween fromRight = new Tween(layout.width, 213, 2);
        int steps = 0;
        while (fromLeft.active != 0 && steps++ < 100) {
            fromLeft.advance(floor);
            assertTrue(fromLeft.frame >= 0 && fromLeft.frame <= 8);
            fromRight.advance(floor);
        }
        assertEquals(50, steps);
        assertEquals(100, fromLeft.curX);
        assertEquals(250, fromLeft.curY);
        // fromLeft walked right, so it faces right; fromRight walked left.
        assertEquals(0, fromLeft.facingLeft);
        assertEquals(1, fromRight.facingLeft);
        assertEquals(2, fromRight.active);
        // Calling advance on an inactive walker does not move it.
        fromLeft.advance(floor);
        assertEquals(100, fromLeft.curX);

        fromRight.reset(floor);
        assertEquals(0, fromRight.active);
    }

    @Test
    public void theBestScoreIsKeptInItsStore() throws Exception {
        // The Rules store is kept apart from the game's High Score store.
        ScoreTable table = new ScoreTable("Rules");
        table.open();
        assertEquals(0, table.topScore);
        assertEquals("", table.playerName);
        table.saveScore(7, "Ann");
        // The lower score 3 does not replace the kept 7.
        table.saveScore(3, "Bob");
        ScoreTable kept = new ScoreTable("Rules");
        kept.open();
        assertEquals(7, kept.topScore);
        assertEquals("Ann", kept.playerName);
        // A score equal to the kept best counts as a high score.
        assertTrue(kept.isHighScore(7));
        assertFalse(kept.isHighScore(6));
    }
}
