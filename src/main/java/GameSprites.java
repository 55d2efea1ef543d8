/*
 * Loads game images from the JAR resources and wraps them in Sprites on first request, caching
 * each in a field. Every later call therefore returns the same Image and the same Sprite object,
 * and callers that ask for one sprite share its position and frame state. A failed image load
 * throws IOException and leaves the field null, so the next call tries again.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameSprites {

    //**********************************
    // List of all sprites in game
    //**********************************

    public int[] towerFrames = {1, 2, 3};
    public int[] personFrames = {4 ,5 ,6, 7 ,8 ,9, 10, 11};
    public int[] sparkFrames = {1, 2, 3};

    // Yellow tower
    private Image yellowTowerImage;
    private Sprite yellowTowerSprite;
    /**
     * A one-entry sequence keeps this sprite on frame 0 whatever frame changes are requested.
     */
    private int[] yellowTowerFrame = {0};

    public final Image getYellowTowerImage() throws IOException {
        if(yellowTowerImage == null) {
            yellowTowerImage = Image.createImage("/yellowtower.png");
        }
        return yellowTowerImage;
    }
    public final Sprite getYellowTowerSprite() throws IOException {
        if(yellowTowerSprite == null) {
            // Cuts the image into 42x42 frames, so its width and height must be whole multiples of
            // 42 or the Sprite constructor throws IllegalArgumentException; going through the
            // getter reuses an image already loaded.
            yellowTowerSprite = new Sprite(getYellowTowerImage(), 42, 42);
            yellowTowerSprite.setFrameSequence(yellowTowerFrame);
        }
        return yellowTowerSprite;
    }

    // Small Yellow Tower
    private Image smallYellowTowerImage;
    private Sprite smallYellowTowerSprite;
    private int[] smallTowerFrame = {0};

    public final Image getSmallYellowTowerImage() throws IOException {
        if(smallYellowTowerImage == null) {
            smallYellowTowerImage = Image.createImage("/smallYellowTower.png");
        }
        return smallYellowTowerImage;
    }
    public final Sprite getSmallYellowTowerSprite() throws IOException {
        if(smallYellowTowerSprite == null) {
            // Same as the large tower but with 30x30 frames; a 30x30 image gives exactly the one
            // frame smallTowerFrame uses.
            smallYellowTowerSprite = new Sprite(getSmallYellowTowerImage(), 30, 30);
            smallYellowTowerSprite.setFrameSequence(smallTowerFrame);
        }
        return smallYellowTowerSprite;
    }

    // Star Sprite
    private Image starImage;
    private Sprite starSprite;
    /**
     * Every index must exist in the sheet, so /sao.png needs at least four 30x30 frames or
     * setFrameSequence throws ArrayIndexOutOfBoundsException.
     */
    private int[] starFrames = {0, 1, 2, 3};

    public final Sprite getStarSprite() throws IOException {
        if(starSprite == null) {
            // This image has no getter of its own, so it is loaded here only while the sprite is
            // still missing.
            if(starImage == null) {
                starImage = Image.createImage("/sao.png");
            }
            starSprite = new Sprite(starImage, 30, 30);
            starSprite.setFrameSequence(starFrames);
        }
        return starSprite;
    }

    // Light Effect Sprite
    private Image lightEffectImage;
    private Sprite lightEffectSprite;
    private int[] lightEffectFrames = {0, 1, 2};

    public final Sprite getLightEffectSprite() throws IOException {
        if(lightEffectSprite == null) {
            if(lightEffectImage == null) {
                lightEffectImage = Image.createImage("/lightEffect.png");
            }
            // Frames are 30 wide and 46 tall, so the three-entry sequence needs at least three of
            // them, e.g. a 90x46 image.
            lightEffectSprite = new Sprite(lightEffectImage, 30, 46);
            lightEffectSprite.setFrameSequence(lightEffectFrames);
        }
        return lightEffectSprite;
    }

    // Blue Person Sprite
    private Image bluePersonImage;
    private Sprite bluePersonSprite;
    private int[] bluePersonFrames = {0, 1, 2, 3, 4, 5, 6, 7, 8};

    public final Sprite getBluePersonSprite() throws IOException {
        if(bluePersonSprite == null) {
            if(bluePersonImage == null) {
               bluePersonImage = Image.createImage("/personblue.png");
            }
            // Both person sprites step through nine 30x30 frames, 0 to 8, in order.
            bluePersonSprite = new Sprite(bluePersonImage, 30, 30);
            bluePersonSprite.setFrameSequence(bluePersonFrames);
        }
        return bluePersonSprite;
    }

    // Yellow Person Sprite
    private Image yellowPersonImage;
    private Sprite yellowPersonSprite;
    private int[] yellowPersonFrames = {0, 1, 2, 3, 4, 5, 6, 7, 8};

    public final Sprite getYellowPersonSprite() throws IOException {
        if(yellowPersonSprite == null) {
            if(yellowPersonImage == null) {
               yellowPersonImage = Image.createImage("/personyellow.png");
            }
            yellowPersonSprite = new Sprite(yellowPersonImage, 30, 30);
            yellowPersonSprite.setFrameSequence(yellowPersonFrames);
        }
        return yellowPersonSprite;
    }

}
