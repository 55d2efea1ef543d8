import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class CloudLayer
{
    BackgroundLayout board;
    Image cloudImage1;
    Image cloudImage2;
    int cloudX;
    int cloudY;
    int cloudSpeed;
    int cloudWidth;
    int cloudHeight;
    int cloudOffsetX;
    int cloudOffsetY;
    int cloudStep;
    int cloudPhase;
    int cloudTick = 0;

    /**
     * Both cloud images load from the jar root; if either is missing, the IOException escapes and
     * no layer is built.
     */
    public CloudLayer(BackgroundLayout paramLayout) throws IOException
    {
        board = paramLayout;
        cloudImage1 = Image.createImage("/cloud1.png");
        cloudImage2 = Image.createImage("/cloud2.png");
    }
}
