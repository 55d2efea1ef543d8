import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender implements Runnable {
   private MessageConnection connection;
   private String address;
   private TextMessage message = null;
   private MainMenuCanvas menu;
   private String content;

   public SmsSender(String content, String address, MainMenuCanvas menu) {
      this.menu = menu;
      this.content = content;
      this.address = address;
   }

   public final void run() {
      try {
         this.connection = (MessageConnection)Connector.open("sms://" + this.address);
         this.message = (TextMessage)this.connection.newMessage("text");
         this.message.setPayloadText(this.content);
         this.connection.send(this.message);
         if(this.menu != null) {
            this.menu.addPlaysBonus();
            // notify requires holding the menu's monitor, otherwise it throws
            // IllegalMonitorStateException.
            synchronized(this.menu) {
               this.menu.notify();
            }
         }

         this.connection.close();
      } catch (Exception e) {
         // failures are ignored; the connection is closed below
      } finally {
         try {
            if(this.connection != null) {
               this.connection.close();
            }
         } catch (IOException e) {
            ;
         }

      }
   }
}
