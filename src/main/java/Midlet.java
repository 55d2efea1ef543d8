/*
 * MIDlet entry point: each startApp call creates a fresh score table and AppHolder, then shows the
 * holder on the display. pauseApp and destroyApp do nothing.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet
{
    public Display display;
    public static AppHolder sunnetFlash;
    public MainMenuCanvas sunnetCanvas;
    public TowerCanvas myCanvas;
    public ScoreTable score;

    public void startApp()
    {
        score = new ScoreTable("High Score");
        sunnetFlash = new AppHolder(this);
        display = Display.getDisplay(this);
        display.setCurrent(sunnetFlash);
    }

    public void pauseApp() {}

    public void destroyApp(boolean unconditional) {}
}
