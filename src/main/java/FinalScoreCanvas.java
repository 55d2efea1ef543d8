import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * paint reads score each time it runs, so a change set by the caller shows on the next repaint; it
 * is 0 until set.
 */
public final class FinalScoreCanvas extends Canvas implements CommandListener {

    /**
     * midlet.sunnetCanvas must already exist, because its langCode picks the command label.
     */
    public FinalScoreCanvas( final Midlet midlet ) {

    // save game midlet reference
        this.midlet = midlet;

        // initialize the command buttons variable (language codes 0 and 1 use Vietnamese text)
        if(midlet.sunnetCanvas.langCode == 0 || midlet.sunnetCanvas.langCode == 1) {
            exitCommand = new Command("Tho\u00e1t", Command.BACK, 1);

        } else {
            exitCommand = new Command("Exit", Command.BACK, 1);
        }

        // add commands to this canvas
        addCommand(exitCommand);

        // set the command listener
        setCommandListener(this);   
    }

    protected final void paint(final Graphics g) {
        // clear the screen
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());

        // set the text color (white)
        g.setColor(0xffffff);

        // print the text
        int x = 20;
        int y = 30;

        if(midlet.sunnetCanvas.langCode == 0 || midlet.sunnetCanvas.langCode == 1) {
            // 0x14 is Graphics.TOP | Graphics.LEFT, anchoring the text at its top-left corner.
            g.drawString( "\u0110i\u1ec3m c\u1ee7a b\u1ea1n", x, y, 0x14);
        } else {
            g.drawString("Your Score", x, y, 0x14);
        }

        x = 30;
        y = 75;

        g.drawString(String.valueOf(score), x, y, 0x14);
    }

    public final void commandAction(final Command command, final Displayable displayable) {
        // Despite the Exit label, this only switches the display back to sunnetCanvas.
        if(command == exitCommand) {
            midlet.display.setCurrent(midlet.sunnetCanvas);
        }
    }

    // main midlet reference
    private Midlet midlet;

    // command buttons
    private Command exitCommand;

    /** the game's score */
    int score;
}
