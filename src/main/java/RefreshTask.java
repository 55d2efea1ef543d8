/*
 * Timer task that, on each run while the menu is on screen, steps the menu's two frame counters
 * through 0 to 10 and requests a full repaint.
 */
import java.util.TimerTask;

final class RefreshTask extends TimerTask {
   private final MainMenuCanvas menu;

   RefreshTask(MainMenuCanvas menu) {
      this.menu = menu;
   }

   public final void run() {
      if(this.menu.isShown()) {
         // At 10 the counter resets to 0, giving an 11-step cycle.
         if(this.menu.pulseFrame < 10) {
            ++this.menu.pulseFrame;
         } else {
            this.menu.pulseFrame = 0;
         }

         if(this.menu.blinkFrame < 10) {
            ++this.menu.blinkFrame;
         } else {
            this.menu.blinkFrame = 0;
         }

         this.menu.repaint(0, 0, this.menu.getWidth(), this.menu.getHeight());
      }

   }
}
