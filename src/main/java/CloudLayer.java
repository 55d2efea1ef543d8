/*
 * Keeps the cloud layer's state: a layout reference, two cloud images loaded from the resource
 * root when it is built, and position and direction fields for three clouds.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class CloudLayer
{
    BackgroundLayout board;
    Image cloudImage1;
    Image cloudImage2;
    int cloud1X;
    int cloud1Y;
    int cloud1Direction;
    int cloud2X;
    int cloud2Y;
    int cloud2Direction;
    int cloud3X;
    int cloud3Y;
    int cloud3Direction;
    int drifting = 0;

    public CloudLayer(BackgroundLayout paramLayout) throws IOException
    {
        board = paramLayout;
        cloudImage1 = Image.createImage("/cloud1.png");
        cloudImage2 = Image.createImage("/cloud2.png");
    }
}
