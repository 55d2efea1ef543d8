/*
 * Timer task that, while the menu canvas is on screen, counts progress and marker from 0 to 10 and
 * wraps each back to 0, then requests a full repaint.
 */
import java.util.TimerTask;

final class CounterTask extends TimerTask
{
    private final MenuCanvas canvas;

    CounterTask(MenuCanvas paramCanvas)
    {
        canvas = paramCanvas;
    }

    public final void run()
    {
        if (canvas.isShown())
        {
            if (canvas.progress < 10) { canvas.progress += 1; }
            else { canvas.progress = 0; }

            if (canvas.marker < 10) { canvas.marker += 1; }
            else { canvas.marker = 0; }
      
            canvas.repaint(0, 0, canvas.getWidth(), canvas.getHeight());
        }
    }
}
