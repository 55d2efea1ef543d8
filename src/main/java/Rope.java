/*
 * Moves a rope end around a fixed closed loop of 24 positions and draws it hanging from a point
 * above the top of the screen. Every position is computed from the shared BackgroundLayout values,
 * so swing() finds where the rope is by comparing ropeX and ropeY with each step and moves it to
 * the next. draw() only reads the position that swing() leaves.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Rope
{

    /**
     * Throws IOException if /rope.png cannot be read; the rope starts at the first loop position,
     * x at buttonWidth and y one spacing below rowHeight.
     */
    public Rope(BackgroundLayout bg) throws IOException
    {
        layout = bg;
        ropeImage = Image.createImage("/rope.png");
        ropeX = layout.buttonWidth;
        ropeY = layout.rowHeight + layout.spacing;
    }

    /**
     * With buttonWidth B, textSize T, rowHeight R and spacing S the loop runs left and down to (B
     * - 4T, R + 9S), on to (B, R + 17S), then right and up to (B + 4T, R + 9S) and back to (B, R +
     * S); the early returns make each call advance exactly one step.
     */
    public final void swing()
    {
        // Example with B 100, T 10, R 20, S 4: start (100, 24), then (90, 24), (80, 28), (70, 32),
        // (65, 38), (60, 50), (60, 56).
        if(ropeX == layout.buttonWidth && ropeY == layout.rowHeight + layout.spacing)
        {
            ropeX -= layout.textSize;
            return;
        }
        if(ropeX == layout.buttonWidth - layout.textSize && ropeY == layout.rowHeight + layout.spacing)
        {
            ropeX -= layout.textSize;
            ropeY += layout.spacing;
            return;
        }
        if(ropeX == layout.buttonWidth - 2 * layout.textSize && ropeY == layout.rowHeight + 2 * layout.spacing)
        {
            ropeX -= layout.textSize;
            ropeY += layout.spacing;
            return;
        }
        if(ropeX == layout.buttonWidth - 3 * layout.textSize && ropeY == layout.rowHeight + 3 * layout.spacing)
        {
            // Half steps use integer division, so the loop closes only with even textSize and
            // spacing: with T 10 two halves of 5 make 10, with T 9 they make 8 and no later check
            // matches.
            ropeX -= layout.textSize / 2;
            ropeY += 3 * layout.spacing / 2;
            return;
        }
        if(ropeX == (layout.buttonWidth - 3 * layout.textSize) - layout.textSize / 2 && ropeY == layout.rowHeight + 3 * layout.spacing + (3 * layout.spacing) / 2)
        {
            ropeX -= layout.textSize / 2;
            ropeY += 3 * layout.spacing;
            return;
        }
        if(ropeX == layout.buttonWidth - 4 * layout.textSize && ropeY == layout.rowHeight + 6 * layout.spacing + (3 * layout.spacing) / 2)
        {
            ropeY += (3 * layout.spacing) / 2;
            return;
        }
        if(ropeX == layout.buttonWidth - 4 * layout.textSize && ropeY == layout.rowHeight + 9 * layout.spacing)
        {
            ropeY += (3 * layout.spacing) / 2;
            return;
        }
        if(ropeX == layout.buttonWidth - 4 * layout.textSize && ropeY == 9 * layout.spacing + layout.rowHeight + (3 * layout.spacing) / 2)
        {
            ropeX += layout.textSize / 2;
            ropeY += 3 * layout.spacing;
            return;
        }
        if(ropeX == (layout.buttonWidth - 3 * layout.textSize) - layout.textSize / 2 && ropeY == layout.rowHeight + 12 * layout.spacing + (3 * layout.spacing) / 2)
        {
            ropeX += layout.textSize / 2;
            ropeY += (3 * layout.spacing) / 2;
            return;
        }
        if(ropeX == layout.buttonWidth - 3 * layout.textSize && ropeY == layout.rowHeight + 15 * layout.spacing)
        {
            ropeX += layout.textSize;
            ropeY += layout.spacing;
            return;
        }
        if(ropeX == layout.buttonWidth - 2 * layout.textSize && ropeY == layout.rowHeight + 16 * layout.spacing)
        {
            ropeX += layout.textSize;
            ropeY += layout.spacing;
            return;
        }
        if(ropeX == layout.buttonWidth - layout.textSize && ropeY == layout.rowHeight + 17 * layout.spacing)
        {
            ropeX += layout.textSize;
            return;
        }
        if(ropeX == layout.buttonWidth && ropeY == layout.rowHeight + 17 * layout.spacing)
        {
            ropeX += layout.textSize;
            return;
        }
        if(ropeX == layout.buttonWidth + layout.textSize && ropeY == layout.rowHeight + 17 * layout.spacing)
        {
            ropeX += layout.textSize;
            ropeY -= layout.spacing;
            return;
        }
        if(ropeX == layout.buttonWidth + 2 * layout.textSize && ropeY == layout.rowHeight + 16 * layout.spacing)
        {
            ropeX += layout.textSize;
            ropeY -= layout.spacing;
            return;
        }
        if(ropeX == layout.buttonWidth + 3 * layout.textSize && ropeY == layout.rowHeight + 15 * layout.spacing)
        {
            ropeX += layout.textSize / 2;
            ropeY -= (3 * layout.spacing) / 2;
            return;
        }
        if(ropeX == layout.buttonWidth + 3 * layout.textSize + layout.textSize / 2 && ropeY == (layout.rowHeight + 15 * layout.spacing) - (3 * layout.spacing) / 2)
        {
            ropeX += layout.textSize / 2;
            ropeY -= 3 * layout.spacing;
            return;
        }
        if(ropeX == layout.buttonWidth + 4 * layout.textSize && ropeY == (layout.rowHeight + 12 * layout.spacing) - (3 * layout.spacing) / 2)
        {
            ropeY -= (3 * layout.spacing) / 2;
            return;
        }
        if(ropeX == layout.buttonWidth + 4 * layout.textSize && ropeY == layout.rowHeight + 9 * layout.spacing)
        {
            ropeY -= (3 * layout.spacing) / 2;
            return;
        }
        if(ropeX == layout.buttonWidth + 4 * layout.textSize && ropeY == (layout.rowHeight + 9 * layout.spacing) - (3 * layout.spacing) / 2)
        {
            ropeX -= layout.textSize / 2;
            ropeY -= 3 * layout.spacing;
            return;
        }
        if(ropeX == (layout.buttonWidth + 4 * layout.textSize) - layout.textSize / 2 && ropeY == (layout.rowHeight + 6 * layout.spacing) - (3 * layout.spacing) / 2)
        {
            ropeX -= layout.textSize / 2;
            ropeY -= (3 * layout.spacing) / 2;
            return;
        }
        if(ropeX == layout.buttonWidth + 3 * layout.textSize && ropeY == layout.rowHeight + 3 * layout.spacing)
        {
            ropeX -= layout.textSize;
            ropeY -= layout.spacing;
            return;
        }
        if(ropeX == layout.buttonWidth + 2 * layout.textSize && ropeY == layout.rowHeight + 2 * layout.spacing)
        {
            ropeX -= layout.textSize;
            ropeY -= layout.spacing;
            return;
        }
        // This step closes the loop at the start position; when no check matches, the call leaves
        // the rope where it is.
        if(ropeX == layout.buttonWidth + layout.textSize && ropeY == layout.rowHeight + layout.spacing)
            ropeX -= layout.textSize;
    }

    /**
     * The cord runs from (width / 2, -20), above the visible area, to the rope end, drawn as three
     * lines one pixel apart to make it three pixels thick.
     */
    public final void draw(Graphics g)
    {
        // Screens wider than 220 pixels put the cord end 21 right and 6 down from the rope
        // position, smaller ones 15 and 3; width 240 and ropeX 60 give a line from (120, -20) to
        // (81, ropeY + 6).
        if(layout.width > 220)
        {
            g.setColor(0,0,0);
            g.drawLine(layout.width / 2, -20, 21 + ropeX, 6 + ropeY);
            g.drawLine(layout.width / 2 + 1, -20, ropeX + 1 + 21, ropeY + 6);
            g.drawLine(layout.width / 2 - 1, -20, (ropeX + 21) - 1, 6 + ropeY);
        } else
        {
            g.setColor(0, 0, 0);
                g.drawLine(layout.width / 2, -20, ropeX + 15, ropeY + 3);
                g.drawLine(layout.width / 2 + 1, -20, ropeX + 1 + 15, ropeY + 3);
                g.drawLine(layout.width / 2 - 1, -20, (ropeX + 15) - 1, ropeY + 3);
            }

        if(layout.width > 220)
        {
            // The image is centred on the same x as the cord end, with its top at ropeY.
            g.drawImage(ropeImage, (ropeX + 21) - ropeImage.getWidth() / 2, ropeY, Graphics.TOP | Graphics.LEFT);
            return;
        } else
        {
            g.drawImage(ropeImage, (ropeX + 15) - ropeImage.getWidth() / 2, ropeY, Graphics.TOP | Graphics.LEFT);
            return;
        }
    }

    public Image ropeImage;
    /**
     * These must hold one of the loop positions for swing() to move the rope.
     */
    public int ropeX;
    public int ropeY;
    /**
     * Supplies every offset in swing() and the screen width in draw(), read afresh on each call.
     */
    private BackgroundLayout layout;
}
