/*
 * Spawns and drives groups of moving figures kept in two alternating sets of four slots. Each
 * spawnLow or spawnHigh call marks the given Enemy finished, picks a random layout and builds new
 * Tween objects at the left or right screen edge. It records in the Enemy's counter which set (1
 * or 2) it filled, then flips the internal phase so the next spawn fills the other set.
 * updateFirst, updateAll and checkCollisions later dispatch on that counter to act on the matching
 * set, and paintItems draws both sets through two shared sprites. Slots start out null, so a spawn
 * has to come before the update calls.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class EnemySpawner
{
    /**
     * Used for items whose active value is 1; one instance serves every slot of both sets.
     */
    Sprite primarySprite;
    /**
     * Used for any other nonzero active value; also one instance for all slots.
     */
    Sprite secondarySprite;

    /**
     * Gives the width and height for spawn positions, read at each spawn.
     */
    private BackgroundLayout screen;
    
    /**
     * Each set has four slots. A spawnLow fills only two or three of them, so the rest keep items
     * from an earlier spawn or stay null.
     */
    Tween[] phaseOneItems;
    Tween[] phaseTwoItems;
    
    private Random random;
    
    /**
     * Last layout spawnLow chose for each set, 0 to 2; updateFirst reads it to know how many slots
     * to advance. spawnHigh does not change it.
     */
    private int phaseOneVariant;
    private int phaseTwoVariant;
    
    /**
     * Last layout spawnHigh chose for each set, 0 to 3; only used to pick the branch.
     */
    private int phaseOneRoll;
    private int phaseTwoRoll;
    
    // each spawn fills one of the two item sets, alternating between them
    private int phase = 1;

    /**
     * Takes both sprites from GameSprites and creates the empty slot arrays; no Tween exists until
     * the first spawn.
     */
    public EnemySpawner(GameSprites paramSprites, BackgroundLayout paramLayout) throws IOException
    {
        screen = paramLayout;
        primarySprite = paramSprites.getBluePersonSprite();
        secondarySprite = paramSprites.getYellowPersonSprite();

        random = new Random();
    
        phaseOneItems = new Tween[4];
        phaseTwoItems = new Tween[4];
    }

    /**
     * Marks the enemy finished and fills two or three slots of the set whose turn it is. Items
     * start at x 0 or screen.width and at half or two thirds of the height. With height 320 that
     * gives 160 or 213, because 2 * 320 is divided by 3 only after the product. Every new item
     * gets phase 0. nextInt(3) yields 0 to 2, so exactly one branch runs.
     */
    public final void spawnLow(Enemy paramEnemy)
    {
        paramEnemy.finished = true;
        
        if (phase == 1)
        {
            phaseOneVariant = random.nextInt(3);
    
            // One item from each edge at mid height, third argument 1 on the left and 2 on the
            // right; slots 2 and 3 are left untouched.
            if (phaseOneVariant == 0)
            {
                phaseOneItems[0] = new Tween(0, screen.height / 2, 1);
                phaseOneItems[0].phase = 0;

                phaseOneItems[1] = new Tween(screen.width, screen.height / 2, 2);
                phaseOneItems[1].phase = 0;
            }
            else if (phaseOneVariant == 1)
            {
                // Two items on the left edge, at two thirds and half height, and one on the right.
                phaseOneItems[0] = new Tween(0, 2 * screen.height / 3, 1);
                phaseOneItems[0].phase = 0;
        
                phaseOneItems[1] = new Tween(0, screen.height / 2, 2);
                phaseOneItems[1].phase = 0;
        
                phaseOneItems[2] = new Tween(screen.width, screen.height / 2, 1);
                phaseOneItems[2].phase = 0;
            }
            else if (phaseOneVariant == 2)
            {
                // Mirror of variant 1: one item on the left, two on the right at half and two
                // thirds height.
                phaseOneItems[0] = new Tween(0, screen.height / 2, 1);
                phaseOneItems[0].phase = 0;
        
                phaseOneItems[1] = new Tween(screen.width, screen.height / 2, 1);
                phaseOneItems[1].phase = 0;
        
                phaseOneItems[2] = new Tween(screen.width, 2 * screen.height / 3, 2);
                phaseOneItems[2].phase = 0;
            }
            // Tells the update calls that this enemy's items live in set one. Flipping phase hands
            // the next spawn to set two, so these items last until the spawn after next overwrites
            // them.
            paramEnemy.counter = 1;
            phase = 2;
        }
        else if (phase == 2)
        {
            // Same three layouts as the set one branch, written into the second array.
            phaseTwoVariant = random.nextInt(3);
            
            if (phaseTwoVariant == 0)
            {
                phaseTwoItems[0] = new Tween(0, screen.height / 2, 1);
                phaseTwoItems[0].phase = 0;

                phaseTwoItems[1] = new Tween(screen.width, screen.height / 2, 2);
                phaseTwoItems[1].phase = 0;
            }
            else if (phaseTwoVariant == 1)
            {
                phaseTwoItems[0] = new Tween(0, 2 * screen.height / 3, 1);
                phaseTwoItems[0].phase = 0;
        
                phaseTwoItems[1] = new Tween(0, screen.height / 2, 2);
                phaseTwoItems[1].phase = 0;
        
                phaseTwoItems[2] = new Tween(screen.width, screen.height / 2, 1);
                phaseTwoItems[2].phase = 0;
            }
            else if (phaseTwoVariant == 2)
            {
                phaseTwoItems[0] = new Tween(0, screen.height / 2, 1);
                phaseTwoItems[0].phase = 0;
        
                phaseTwoItems[1] = new Tween(screen.width, screen.height / 2, 1);
                phaseTwoItems[1].phase = 0;
        
                phaseTwoItems[2] = new Tween(screen.width, 2 * screen.height / 3, 2);
                phaseTwoItems[2].phase = 0;
            }
            // Records set two and hands the next spawn back to set one.
            paramEnemy.counter = 2;
            phase = 1;
        }
    }

    /**
     * Like spawnLow but fills all four slots, so updateAll can advance every slot. Slot 0 is
     * always on the left at half height with argument 1, and slot 2 on the right at half height
     * with argument 2. Slots 1 and 3 sit at two thirds height on the left and right. The rolls
     * differ only in their third arguments: (1,2), (2,1), (1,1) and (2,2) for rolls 0 to 3.
     */
    public final void spawnHigh(Enemy paramEnemy)
    {
        paramEnemy.finished = true;
        
        if (phase == 1)
        {
            phaseOneRoll = random.nextInt(4);
            
            if (phaseOneRoll == 0)
            {
                phaseOneItems[0] = new Tween(0, screen.height / 2, 1);
                phaseOneItems[0].phase = 0;
    
                phaseOneItems[1] = new Tween(0, 2 * screen.height / 3, 1);
                phaseOneItems[1].phase = 0;
    
                phaseOneItems[2] = new Tween(screen.width, screen.height / 2, 2);
                phaseOneItems[2].phase = 0;
        
                phaseOneItems[3] = new Tween(screen.width, 2 * screen.height / 3, 2);
                phaseOneItems[3].phase = 0;
            }
            else if (phaseOneRoll == 1)
            {
                phaseOneItems[0] = new Tween(0, screen.height / 2, 1);
                phaseOneItems[0].phase = 0;
    
                phaseOneItems[1] = new Tween(0, 2 * screen.height / 3, 2);
                phaseOneItems[1].phase = 0;
    
                phaseOneItems[2] = new Tween(screen.width, screen.height / 2, 2);
                phaseOneItems[2].phase = 0;
    
                phaseOneItems[3] = new Tween(screen.width, 2 * screen.height / 3, 1);
                phaseOneItems[3].phase = 0;
            }
            else if (phaseOneRoll == 2)
            {
                phaseOneItems[0] = new Tween(0, screen.height / 2, 1);
                phaseOneItems[0].phase = 0;
    
                phaseOneItems[1] = new Tween(0, 2 * screen.height / 3, 1);
                phaseOneItems[1].phase = 0;
    
                phaseOneItems[2] = new Tween(screen.width, screen.height / 2, 2);
                phaseOneItems[2].phase = 0;
    
                phaseOneItems[3] = new Tween(screen.width, 2 * screen.height / 3, 1);
                phaseOneItems[3].phase = 0;
            }
            else if (phaseOneRoll == 3)
            {
                phaseOneItems[0] = new Tween(0, screen.height / 2, 1);
                phaseOneItems[0].phase = 0;
    
                phaseOneItems[1] = new Tween(0, 2 * screen.height / 3, 2);
                phaseOneItems[1].phase = 0;
    
                phaseOneItems[2] = new Tween(screen.width, screen.height / 2, 2);
                phaseOneItems[2].phase = 0;
    
                phaseOneItems[3] = new Tween(screen.width, 2 * screen.height / 3, 2);
                phaseOneItems[3].phase = 0;
            }
            // Same bookkeeping as spawnLow: the counter names the filled set and phase flips.
            paramEnemy.counter = 1;
            phase = 2;
        }
        else if (phase == 2)
        {
            // Same four layouts as the set one branch, written into the second array.
            phaseTwoRoll = random.nextInt(4);
    
            if (phaseTwoRoll == 0)
            {
                phaseTwoItems[0] = new Tween(0, screen.height / 2, 1);
                phaseTwoItems[0].phase = 0;
    
                phaseTwoItems[1] = new Tween(0, 2 * screen.height / 3, 1);
                phaseTwoItems[1].phase = 0;
    
                phaseTwoItems[2] = new Tween(screen.width, screen.height / 2, 2);
                phaseTwoItems[2].phase = 0;
    
                phaseTwoItems[3] = new Tween(screen.width, 2 * screen.height / 3, 2);
                phaseTwoItems[3].phase = 0;
            }
            else if (phaseTwoRoll == 1)
            {
                phaseTwoItems[0] = new Tween(0, screen.height / 2, 1);
                phaseTwoItems[0].phase = 0;
    
                phaseTwoItems[1] = new Tween(0, 2 * screen.height / 3, 2);
                phaseTwoItems[1].phase = 0;
    
                phaseTwoItems[2] = new Tween(screen.width, screen.height / 2, 2);
                phaseTwoItems[2].phase = 0;
    
                phaseTwoItems[3] = new Tween(screen.width, 2 * screen.height / 3, 1);
                phaseTwoItems[3].phase = 0;
            }
            else if (phaseTwoRoll == 2)
            {
                phaseTwoItems[0] = new Tween(0, screen.height / 2, 1);
                phaseTwoItems[0].phase = 0;
    
                phaseTwoItems[1] = new Tween(0, 2 * screen.height / 3, 1);
                phaseTwoItems[1].phase = 0;
    
                phaseTwoItems[2] = new Tween(screen.width, screen.height / 2, 2);
                phaseTwoItems[2].phase = 0;
    
                phaseTwoItems[3] = new Tween(screen.width, 2 * screen.height / 3, 1);
                phaseTwoItems[3].phase = 0;
            }
            else if (phaseTwoRoll == 3)
            {
                phaseTwoItems[0] = new Tween(0, screen.height / 2, 1);
                phaseTwoItems[0].phase = 0;
    
                phaseTwoItems[1] = new Tween(0, 2 * screen.height / 3, 2);
                phaseTwoItems[1].phase = 0;
    
                phaseTwoItems[2] = new Tween(screen.width, screen.height / 2, 2);
                phaseTwoItems[2].phase = 0;
    
                phaseTwoItems[3] = new Tween(screen.width, 2 * screen.height / 3, 2);
                phaseTwoItems[3].phase = 0;
            }
            paramEnemy.counter = 2;
            phase = 1;
        }
    }

    /**
     * Advances the items of the enemy's set, choosing two or three slots from the stored spawnLow
     * variant, so slots that layout did not fill are skipped. Its slot counts match the spawnLow
     * layouts. A counter other than 1 or 2 does nothing.
     */
    public final void updateFirst(Enemy paramEnemy)
    {
        if (paramEnemy.counter == 1)
        {
            if (phaseOneVariant == 0)
            {
                phaseOneItems[0].advance(paramEnemy);
                phaseOneItems[1].advance(paramEnemy);
            }
            else if ((phaseOneVariant == 1) || (phaseOneVariant == 2))
            {
                phaseOneItems[0].advance(paramEnemy);
                phaseOneItems[1].advance(paramEnemy);
                phaseOneItems[2].advance(paramEnemy);
            }
        }
        else if (paramEnemy.counter == 2)
        {
            if (phaseTwoVariant == 0)
            {
                phaseTwoItems[0].advance(paramEnemy);
                phaseTwoItems[1].advance(paramEnemy);
            }
            else if ((phaseTwoVariant == 1) || (phaseTwoVariant == 2))
            {
                phaseTwoItems[0].advance(paramEnemy);
                phaseTwoItems[1].advance(paramEnemy);
                phaseTwoItems[2].advance(paramEnemy);
            }
        }
    }

    /**
     * Advances all four slots of the enemy's set in order 0 to 3 without null checks. Every slot
     * must hold an item, as spawnHigh ensures for the set it filled.
     */
    public final void updateAll(Enemy paramEnemy)
    {
        if (paramEnemy.counter == 1)
        {
            phaseOneItems[0].advance(paramEnemy);
            phaseOneItems[1].advance(paramEnemy);
            phaseOneItems[2].advance(paramEnemy);
            phaseOneItems[3].advance(paramEnemy);
        }
        else if (paramEnemy.counter == 2)
        {
            phaseTwoItems[0].advance(paramEnemy);
            phaseTwoItems[1].advance(paramEnemy);
            phaseTwoItems[2].advance(paramEnemy);
            phaseTwoItems[3].advance(paramEnemy);
        }
    }

    /**
     * Calls reset on each filled slot of the enemy's set, including items left over from earlier
     * spawns. The null checks cover slots no spawn has filled yet, such as slots 2 and 3 after
     * only a variant 0 spawnLow.
     */
    public final void checkCollisions(Enemy paramEnemy)
    {
        if (paramEnemy.counter == 1)
        {
            if (phaseOneItems[0] != null) { phaseOneItems[0].reset(paramEnemy); }
            if (phaseOneItems[1] != null) { phaseOneItems[1].reset(paramEnemy); }
            if (phaseOneItems[2] != null) { phaseOneItems[2].reset(paramEnemy); }
            if (phaseOneItems[3] != null) { phaseOneItems[3].reset(paramEnemy); }
        }
        else if (paramEnemy.counter == 2)
        {
            if (phaseTwoItems[0] != null) { phaseTwoItems[0].reset(paramEnemy); }
            if (phaseTwoItems[1] != null) { phaseTwoItems[1].reset(paramEnemy); }
            if (phaseTwoItems[2] != null) { phaseTwoItems[2].reset(paramEnemy); }
            if (phaseTwoItems[3] != null) { phaseTwoItems[3].reset(paramEnemy); }
        }
    }

    /**
     * Draws set one and then set two, so set two items appear over set one where they overlap. A
     * slot is drawn only if it exists and both its active value and its phase are nonzero. Spawns
     * create items with phase 0, so new items stay hidden until that field changes. Active 1
     * selects primarySprite and any other nonzero value secondarySprite; facingLeft 1 mirrors the
     * frame.
     */
    public final void paintItems(Graphics paramGraphics)
    {
        for (int i = 0; i < 4; i++)
        {
            if ((phaseOneItems[i] != null) && (phaseOneItems[i].active != 0) && (phaseOneItems[i].phase != 0))
            {
                if (phaseOneItems[i].active == 1)
                {
                    // The two sprites are shared by all slots, so transform, position and frame
                    // are set again before every paint.
                    if (phaseOneItems[i].facingLeft == 1) { primarySprite.setTransform(Sprite.TRANS_MIRROR); }
                    else { primarySprite.setTransform(Sprite.TRANS_NONE); }
                    
                    primarySprite.setPosition(phaseOneItems[i].curX, phaseOneItems[i].curY);
                    primarySprite.setFrame(phaseOneItems[i].frame);
                    primarySprite.paint(paramGraphics);
                }
                else
                {
                    if (phaseOneItems[i].facingLeft == 1) { secondarySprite.setTransform(Sprite.TRANS_MIRROR); }
                    else { secondarySprite.setTransform(Sprite.TRANS_NONE); }
                    
                    secondarySprite.setPosition(phaseOneItems[i].curX, phaseOneItems[i].curY);
                    secondarySprite.setFrame(phaseOneItems[i].frame);
                    secondarySprite.paint(paramGraphics);
                }
            }
        }
        
        // Same drawing rules, applied to set two.
        for (int i = 0; i < 4; i++)
        {
            if ((phaseTwoItems[i] != null) && (phaseTwoItems[i].active != 0) && (phaseTwoItems[i].phase != 0))
            {
                if (phaseTwoItems[i].active == 1)
                {
                    if (phaseTwoItems[i].facingLeft == 1) { primarySprite.setTransform(Sprite.TRANS_MIRROR); }
                    else { primarySprite.setTransform(Sprite.TRANS_NONE); }
                    
                    primarySprite.setPosition(phaseTwoItems[i].curX, phaseTwoItems[i].curY);
                    primarySprite.setFrame(phaseTwoItems[i].frame);
                    primarySprite.paint(paramGraphics);
                }
                else
                {
                    if (phaseTwoItems[i].facingLeft == 1) { secondarySprite.setTransform(Sprite.TRANS_MIRROR); }
                    else { secondarySprite.setTransform(Sprite.TRANS_NONE); }
                    
                    secondarySprite.setPosition(phaseTwoItems[i].curX, phaseTwoItems[i].curY);
                    secondarySprite.setFrame(phaseTwoItems[i].frame);
                    secondarySprite.paint(paramGraphics);
                }
            }
        }
    }
}
