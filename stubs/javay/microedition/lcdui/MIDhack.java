/*
 * Stand-in for the handset's MIDlet base class that Midlet extends under this name. No registry
 * serves it, so it is the plain javax.microedition.midlet.MIDlet: the host (MicroEmulator) starts,
 * pauses and destroys the game through it, and Display.getDisplay takes it.
 */
package javay.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

public abstract class MIDhack extends MIDlet
{
}
