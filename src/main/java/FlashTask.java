/*
 * Timer task that animates a brightness flash on AppHolder while its animating flag is set. A
 * positive fadeStep takes priority: it climbs to 11, holds there while holdTicks counts up to 10,
 * then fadeState turns negative and the step counts back to 0. Otherwise pulseStep climbs to 10
 * and falls back with no hold. Each tick can write new fadeColor and fadeShade triples, and it
 * always requests a full repaint.
 */
import java.util.TimerTask;

final class FlashTask extends TimerTask
{
    private final AppHolder canvas;

    FlashTask(AppHolder paramHolder)
    {
        canvas = paramHolder;
    }

    public final void run()
    {
        if (canvas.animating)
        {
            if (canvas.fadeStep > 0)
            {
                // Runs while rising; at step 11 the color is 250, 165, 0. A fadeState of 0 matches
                // neither branch, so the step freezes.
                if ((canvas.fadeStep <= 11) && (canvas.fadeState > 0))
                {
                    canvas.fadeColor = new int[]
                    {
                        30 + 20 * canvas.fadeStep, 15 * canvas.fadeStep, 0
                    };
                

                    canvas.fadeShade = new int[]
                    {
                        30 + 20 * canvas.fadeStep, 30 + 20 * canvas.fadeStep, 30 + 20 * canvas.fadeStep
                    };
    
                    // The step stops at 11. The following block runs on every rising tick, so the
                    // hold count starts on the same tick that reaches 11.
                    if (canvas.fadeStep < 11) { canvas.fadeStep += 1; }
                    {
                        // at full brightness, hold for a few ticks before reversing
                        if (canvas.fadeStep == 11)
                        {
                            // After holdTicks reaches 10, one more tick sets fadeState negative
                            // and the descent starts.
                            if (canvas.holdTicks < 10) { canvas.holdTicks += 1; }
                            else { canvas.fadeState = -1; }
                        }
                    }
                }
                else if ((canvas.fadeStep > 0) && (canvas.fadeState < 0))
                {
                    // Decrements before computing, so the last triple written uses step 0.
                    canvas.fadeStep -= 1;
                
                    canvas.fadeColor = new int[]
                    {
                        30 + 20 * canvas.fadeStep, 15 * canvas.fadeStep, 0
                    };

                    canvas.fadeShade = new int[]
                    {
                        30 + 20 * canvas.fadeStep, 30 + 20 * canvas.fadeStep, 30 + 20 * canvas.fadeStep
                    };
                }
            }
            else if (canvas.pulseStep > 0)
            {
                // Runs only below 10, and the descent decrements first, so the largest step used
                // is 9, giving 30 + 225 = 255.
                if ((canvas.pulseStep < 10) && (canvas.pulseDirection > 0))
                {
                    canvas.fadeColor = new int[]
                    {
                        30 + 25 * canvas.pulseStep, 25 * canvas.pulseStep, 0
                    };

                    canvas.fadeShade = new int[]
                    {
                        30 + 25 * canvas.pulseStep, 30 + 25 * canvas.pulseStep, 30 + 25 * canvas.pulseStep
                    };
                
                    canvas.pulseStep += 1;
                
                    // Reversal happens at once with no hold, unlike fadeStep.
                    if (canvas.pulseStep == 10) { canvas.pulseDirection = -1; }
                }
                else if ((canvas.pulseStep > 0) && (canvas.pulseDirection < 0))
                {
                    canvas.pulseStep -= 1;

                    canvas.fadeColor = new int[]
                    {
                        30 + 25 * canvas.pulseStep, 25 * canvas.pulseStep, 0
                    };

                    canvas.fadeShade = new int[]
                    {
                        30 + 25 * canvas.pulseStep, 30 + 25 * canvas.pulseStep, 30 + 25 * canvas.pulseStep
                    };
                }
            }
            canvas.repaint(0, 0, canvas.getWidth(), canvas.getHeight());
        }
    }
}
