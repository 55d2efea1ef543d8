/*
 * Billing stand-in for the handset's SMS service. javax.microedition.io.Connector hands "sms://"
 * to this class, MicroEmulator's place for the sms protocol (the one that microemu-jsr-120 ships
 * gives no connection). On a phone, sending bills the user for a premium message; billing is not
 * rebuilt here, so every message is refused as unpaid: send prints the address and the text to
 * System.err and throws IOException. No setting makes it pay.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public final class Connection implements ClosedConnection, MessageConnection
{
    private String address;

    /**
     * Opens "sms://address" as a message connection to that address. Connector makes a new
     * instance of this class for every open, so each keeps its own address.
     */
    public javax.microedition.io.Connection open(String name) throws IOException
    {
        address = name.substring(name.indexOf("://") + 3);
        return this;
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
