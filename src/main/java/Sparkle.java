import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

// Sparkle class for the sparkle effect

public final class Sparkle {

    /**
     * Sparkles built from the same GameSprites share one star sprite and one light sprite.
     */
    public Sparkle(GameSprites sprites) throws IOException {
        // star
        starSprite  = sprites.getStarSprite();
        starFrame = 0;

        // light effect
        lightSprite = sprites.getLightEffectSprite();
        lightFrame = 0;
    }

    public final void show(final int x, final int y) {
        positionX = x;
        positionY = y;

        // Only moves and activates; the frames and timer keep their earlier values.
        active = 1;
    }

    // properties
    public int active = 0;
    int positionX, positionY;

    // light effect sprite
    Sprite lightSprite;
    int lightFrame;

    // star sprite
    Sprite starSprite;
    int starFrame;

    int timer = 0;
    int speed = 1;
}
