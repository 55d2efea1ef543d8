import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * phoneNumber and text must be set before run() starts; both are read only there.
 */
public final class SmsSender2 implements Runnable, CommandListener {

    /** The message connection used for sending */
    private MessageConnection connection = null;

    /** The text message object */
    private TextMessage message = null;

    String phoneNumber = "";
    String text = "";

    public final void run()
    {
        try
        {
            // create the instance of the connection where the protocol part
            // is sms and the address is the phoneNumber - which is the only
            // obligatory field for sending messages
            connection = (MessageConnection) Connector.open("sms://" + phoneNumber);

            // create the text message object
            message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);

            // set the text
            message.setPayloadText(text);

            // send the message
            connection.send(message);
        }
        catch (Exception e) {
        } finally {
            // If open fails, connection is still null, and the exception thrown by close is caught
            // here too.
            try {
                connection.close();
            } catch (Exception e) {}
        }
    }

    public final void commandAction(Command c, Displayable d) {}

}
