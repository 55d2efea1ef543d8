/**
 * A person walking in from a screen edge to the floor that spawned it. active is the person's
 * colour (1 blue, 2 yellow) while walking and 0 once gone; phase turns 1 on the first step.
 */
public final class Tween
{
    public int active;
    public int phase;
    public int curX;
    public int curY;
    public int frame = 0;
    public int facingLeft = 0;

    // pixels walked a step on each axis
    private static final int STEP = 2;

    public Tween(int x, int y, int type)
    {
        curX = x;
        curY = y;
        active = type;
    }

    /** Walks one step toward the floor's x, y; on reaching it the person goes in. */
    public final void advance(Enemy paramFloor)
    {
        if (active == 0) { return; }
        phase = 1;

        int stepX = toward(curX, paramFloor.x);
        if (stepX < 0) { facingLeft = 1; }
        else if (stepX > 0) { facingLeft = 0; }
        curX += stepX;
        curY += toward(curY, paramFloor.y);

        if (frame < 8) { frame += 1; }
        else { frame = 0; }

        if ((curX == paramFloor.x) && (curY == paramFloor.y)) { active = 0; }
    }

    /** The floor was knocked off: the person is gone. */
    public final void reset(Enemy paramFloor)
    {
        active = 0;
    }

    private static int toward(int from, int to)
    {
        if (to > from) { return Math.min(STEP, to - from); }
        return -Math.min(STEP, from - to);
    }
}
