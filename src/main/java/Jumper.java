import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * The base of the tower. It hangs on the rope (state 1), falls once released (state 2), lands on
 * the bottom of the screen (state 3) and then stands there (state 4) for the first block.
 */
public final class Jumper {

    /**
     * One step of Rope.swing's 24-step loop a call, in half textSize (x) and half spacing (y)
     * units, starting from the rope's start point (buttonWidth, rowHeight + spacing).
     */
    private static final int[] STEP_X = {-2, -2, -2, -1, -1, 0, 0, 1, 1, 2, 2, 2, 2, 2, 2, 1, 1, 0, 0, -1, -1, -2, -2, -2};
    private static final int[] STEP_Y = {0, 2, 2, 3, 6, 3, 3, 6, 3, 2, 2, 0, 0, -2, -2, -3, -6, -3, -3, -6, -3, -2, -2, 0};

    public int posX;
    public int posY;
    public int state;
    private int step = 0;
    private Sprite sprite;
    private BackgroundLayout layout;

    public Jumper(GameSprites sprites, BackgroundLayout layout) throws IOException {
        this.layout = layout;
        // Same 220-pixel threshold and frame sizes as Enemy.
        if (layout.width > 220) {
            sprite = sprites.getYellowTowerSprite();
        } else {
            sprite = sprites.getSmallYellowTowerSprite();
        }
        state = 1;
    }

    /** Moves one step along the rope's loop, as Rope.swing moves the rope each frame. */
    public final void updatePosition() {
        posX += STEP_X[step] * layout.textSize / 2;
        posY += STEP_Y[step] * layout.spacing / 2;
        step = (step + 1) % STEP_X.length;
    }

    /** Falls lineHeight a call, as blocks fall, until its bottom reaches the screen's bottom. */
    public final void applyGravity() {
        posY += layout.lineHeight;
        if (posY + sprite.getHeight() >= layout.height) {
            posY = layout.height - sprite.getHeight();
            state = 3;
        }
    }

    public final void draw(Graphics g) {
        sprite.setPosition(posX, posY);
        sprite.paint(g);
    }
}
