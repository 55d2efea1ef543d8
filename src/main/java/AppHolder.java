import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The splash: FlashTask fades its colours up and down, then pulses them once; when the pulse is
 * back at 0 the main menu is built and shown.
 */
public final class AppHolder extends Canvas
{
    static Midlet midlet;
    private Timer timer;

    boolean animating;
    int fadeStep;
    int fadeState;
    int holdTicks;
    int[] fadeColor;
    int[] fadeShade;
    int pulseStep;
    int pulseDirection;

    public AppHolder(Midlet paramMidlet)
    {
        midlet = paramMidlet;
        setFullScreenMode(true);

        fadeStep = 1;
        fadeState = 1;
        holdTicks = 0;
        fadeColor = new int[] { 30, 0, 0 };
        fadeShade = new int[] { 30, 30, 30 };
        pulseStep = 1;
        pulseDirection = 1;
        animating = true;

        timer = new Timer();
        timer.schedule(new FlashTask(this), 0L, 100L);
    }

    protected final void paint(Graphics g)
    {
        g.setColor(fadeShade[0], fadeShade[1], fadeShade[2]);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(fadeColor[0], fadeColor[1], fadeColor[2]);
        g.fillRect(getWidth() / 4, getHeight() / 3, getWidth() / 2, getHeight() / 3);

        // the pulse has fallen back to 0: the splash is over
        if (animating && fadeStep == 0 && pulseStep == 0)
        {
            animating = false;
            timer.cancel();
            midlet.sunnetCanvas = new MainMenuCanvas(midlet);
            midlet.display.setCurrent(midlet.sunnetCanvas);
        }
    }
}
