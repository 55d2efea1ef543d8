/*
 * Shows a five-line help text on a black screen and offers one back command that returns the
 * display to midlet.sunnetCanvas. Both language and layout come from sunnetCanvas: its langCode
 * picks the command label once in the constructor and the text on every paint, and its width picks
 * a spaced or a compact layout.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class InstructionsCanvas extends Canvas implements CommandListener {

    // main midlet reference
    private Midlet midlet;

    // command buttons
    private Command backCommand;

    /**
     * midlet.sunnetCanvas must already exist because its langCode is read here; the label chosen
     * now stays even if langCode changes later.
     */
    public InstructionsCanvas(final Midlet midlet)
    {
        // save game midlet reference
        this.midlet = midlet;

        // initialize the command buttons variable (language codes 0 and 1 use Vietnamese text)
        if(midlet.sunnetCanvas.langCode == 0 || midlet.sunnetCanvas.langCode == 1) {
            backCommand = new Command("Tho\u00e1t", Command.BACK, 1);

        } else {
            backCommand = new Command("Back", Command.BACK, 1);
        }

        // add commands to this canvas
        addCommand(backCommand);

        // set the command listener
        setCommandListener(this);
    }

    protected final void paint(final Graphics g)
    {
        // clear the screen
        g.setColor(0x000000);
        // Filling the whole canvas first leaves no earlier screen content behind the text.
        g.fillRect(0, 0, getWidth(), getHeight());

        // set the text color (white)
        g.setColor(0xffffff);

        // print the text
        if(midlet.sunnetCanvas.getWidth() > 150) {

            // Lines are 20 pixels apart from y 30, so the fifth one lands at y 110; continuation
            // lines are indented 10 pixels.
            final int x = 20;
            int y = 30;
            if(midlet.sunnetCanvas.langCode == 0 || midlet.sunnetCanvas.langCode == 1) {
                // Anchor 0x14 is Graphics.TOP | Graphics.LEFT, so x and y give each string's
                // top-left corner.
                g.drawString("C\u1ed1 g\u1eafng x\u1ebfp c\u00e1c t\u00f2a", x, y, 0x14);
                y += 20;
                g.drawString("nh\u00e0 ch\u1ed3ng l\u00ean nhau", x + 10, y, 0x14);
                y += 20;
                g.drawString("c\u00e0ng nhi\u1ec1u c\u00e0ng t\u1ed1t", x + 10, y, 0x14);
                y += 20;
                g.drawString("B\u1ea1n c\u00f3 t\u1ed1i \u0111a", x, y, 0x14);
                y += 20;
                g.drawString("2 l\u1ea7n x\u1ebfp \u0111\u1ed5", x, y, 0x14);

            } else {

                g.drawString("Trying to put buildings", x, y, 0x14);
                y += 20;
                g.drawString("overlap as much", x + 10, y, 0x14);
                y += 20;
                g.drawString("as possible", x + 10, y, 0x14);
                y += 20;
                g.drawString("You have up to", x, y, 0x14);
                y += 20;
                g.drawString("2 times failed", x, y, 0x14);
            }
            
        } else {

            // The compact layout starts at (5, 10) with a 5 pixel indent, putting the last line at
            // y 90.
            final int x = 5;
            int y = 10;
            if(midlet.sunnetCanvas.langCode == 0 || midlet.sunnetCanvas.langCode == 1) {
                g.drawString("C\u1ed1 g\u1eafng x\u1ebfp c\u00e1c t\u00f2a", x, y, 0x14);
                y += 20;
                g.drawString("nh\u00e0 ch\u1ed3ng l\u00ean nhau", x + 5, y, 0x14);
                y += 20;
                g.drawString("c\u00e0ng nhi\u1ec1u c\u00e0ng t\u1ed1t", x + 5, y, 0x14);
                y += 20;
                g.drawString("B\u1ea1n c\u00f3 t\u1ed1i \u0111a", x, y, 0x14);
                y += 20;
                g.drawString("2 l\u1ea7n x\u1ebfp \u0111\u1ed5", x + 5, y, 0x14);

            } else {

                // The English text is split at different words here to fit the narrower screen.
                g.drawString("Trying to put buildings", x, y, 0x14);
                y += 20;
                g.drawString("overlap", x + 5, y, 0x14);
                y += 20;
                g.drawString("as much as possible", x + 5, y, 0x14);
                y += 20;
                g.drawString("You have up to 2", x, y, 0x14);
                y += 20;
                g.drawString("times the fall", x + 5, y, 0x14);
            }

        }
    }

    /**
     * Only the back command is added, so it is the one command handled; it switches the display
     * back to sunnetCanvas.
     */
    public final void commandAction(final Command command, final Displayable display) {
        if(command == backCommand) {
            midlet.display.setCurrent(midlet.sunnetCanvas);
        }
    }
}
