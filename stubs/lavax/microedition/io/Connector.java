/*
 * Billing stand-in for the handset's SMS connector. On a phone, sending through it bills the user
 * for a premium message; billing is not rebuilt here, so every message is refused as unpaid: send
 * prints the address and the text to System.err and throws IOException. No setting makes it pay.
 */
package lavax.microedition.io;

import java.io.IOException;
import java.util.Date;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

public final class Connector
{
    private Connector() {}

    /** Opens "sms://address" as a message connection to that address. */
    public static Connection open(String name) throws IOException
    {
        return new SmsConnection(name.substring(name.indexOf("://") + 3));
    }

    private static final class SmsConnection implements MessageConnection
    {
        private final String address;

        SmsConnection(String address)
        {
            this.address = address;
        }

        public Message newMessage(String type)
        {
            return newMessage(type, address);
        }

        public Message newMessage(String type, String to)
        {
            return new Text(to);
        }

        public void send(Message message) throws IOException
        {
            String text = (message instanceof TextMessage) ? ((TextMessage) message).getPayloadText() : "";
            System.err.println("SMS to " + message.getAddress() + " refused (unpaid): " + text);
            throw new IOException("SMS to " + message.getAddress() + " refused: unpaid");
        }

        public int numberOfSegments(Message message)
        {
            return 1;
        }

        public Message receive() throws IOException
        {
            throw new IOException("Receiving is not supported");
        }

        public void setMessageListener(MessageListener listener) {}

        public void close() {}
    }

    private static final class Text implements TextMessage
    {
        private String address;
        private String payload;

        Text(String address)
        {
            this.address = address;
        }

        public String getPayloadText() { return payload; }

        public void setPayloadText(String text) { payload = text; }

        public String getAddress() { return address; }

        public void setAddress(String to) { address = to; }

        public Date getTimestamp() { return null; }
    }
}
