import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A list of content ordered by SMS: SELECT sends "code file" for the selected item to the number
 * given, and Back returns to the main menu.
 */
public final class MenuCanvas extends Canvas implements CommandListener {
   private Timer timer;
   int progress = 0;
   int marker = 0;
   private String code;
   private String phoneNumber;
   private String[] names;
   private String[] files;
   private int selectedIndex = 0;
   private int scrollOffset = 0;
   private Font listFont;
   private MainMenuCanvas menu;
   private Midlet midlet;
   private Command backCommand;

   public MenuCanvas(String code, String phoneNumber, String[] names, String[] files, MainMenuCanvas menu, Midlet midlet) {
      this.code = code;
      this.phoneNumber = phoneNumber;
      this.names = names;
      this.files = files;
      this.menu = menu;
      this.midlet = midlet;
      this.listFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
      // langCode 0 and 1 get the Vietnamese label, as on the other screens
      if(menu.langCode == 0 || menu.langCode == 1) {
         this.backCommand = new Command("Tho\u00e1t", Command.BACK, 1);
      } else {
         this.backCommand = new Command("Back", Command.BACK, 1);
      }

      this.addCommand(this.backCommand);
      this.setCommandListener(this);
      this.timer = new Timer();
      this.timer.schedule(new CounterTask(this), 0L, 100L);
   }

   protected final void paint(Graphics graphics) {
      graphics.setColor(255, 255, 255);
      graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
      graphics.setFont(this.listFont);
      int rowHeight = this.listFont.getHeight() + 4;
      int top = (this.getHeight() - rowHeight * 5) / 2;

      // five visible rows starting at the scroll offset; the selected one is marked
      for(int index = this.scrollOffset; index < this.scrollOffset + 5 && index < this.names.length; ++index) {
         int y = top + (index - this.scrollOffset) * rowHeight;
         if(this.selectedIndex == index) {
            graphics.setColor(0, 0, 160);
            graphics.fillRect(0, y, this.getWidth(), rowHeight);
            graphics.setColor(255, 255, 255);
         } else {
            graphics.setColor(0, 0, 0);
         }

         graphics.drawString(this.names[index], this.getWidth() / 2, y + 2, Graphics.TOP | Graphics.HCENTER);
      }
   }

   protected final void keyPressed(int keyCode) {
      int action = KeyMapper.getInstance().map(keyCode);
      switch(action) {
      case 221:
         // up from the first row wraps to the last
         this.selectedIndex = (this.selectedIndex + this.names.length - 1) % this.names.length;
         break;
      case 222:
         // down from the last row wraps to the first
         this.selectedIndex = (this.selectedIndex + 1) % this.names.length;
         break;
      case 225:
      case -203:
         SmsSender2 sender = new SmsSender2();
         sender.phoneNumber = this.phoneNumber;
         sender.text = this.code + " " + this.files[this.selectedIndex];
         (new Thread(sender)).start();
         break;
      default:
         break;
      }

      // keep the selected row among the five visible ones
      if(this.selectedIndex < this.scrollOffset) {
         this.scrollOffset = this.selectedIndex;
      } else if(this.selectedIndex > this.scrollOffset + 4) {
         this.scrollOffset = this.selectedIndex - 4;
      }

      this.repaint();
   }

   public final void commandAction(Command command, Displayable displayable) {
      if(command == this.backCommand) {
         this.timer.cancel();
         this.midlet.display.setCurrent(this.menu);
      }
   }
}
