import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Shows the player name and top score read once, when the canvas is built; a later score change
 * appears only on a new instance.
 */
public final class HighScoreCanvas extends Canvas implements CommandListener {

    // main midlet reference
    private Midlet midlet;

    // command buttons
    private Command backCommand;

    /** text of the scores */
    private String scoreText;
    private String highScoreText;

    /**
     * midlet.sunnetCanvas must already exist, because its langCode picks the command label here.
     */
    public HighScoreCanvas(final Midlet midlet) throws Exception {

        // save game midlet reference
        this.midlet = midlet;

        // initialize the command buttons variable (language codes 0 and 1 use Vietnamese text)
        if(midlet.sunnetCanvas.langCode == 0 || midlet.sunnetCanvas.langCode == 1) {
            backCommand = new Command("Tho\u00e1t", Command.BACK, 1);

        } else {
            backCommand= new Command("Back", Command.BACK, 1);
        }

        // add commands to this canvas
        addCommand(backCommand);

        // set the command listener
        setCommandListener(this);

        // open the score list;
        midlet.score.open();

        // get the score values and convert them
        // to their string representations
        highScoreText = Integer.toString(midlet.score.topScore);
        // scoreText holds playerName, not a number; drawString in paint throws
        // NullPointerException if it is null.
        scoreText = midlet.score.playerName;
    }

    protected final void paint(final Graphics g) {
        // clear the screen
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());

        // set the text color (white)
        g.setColor(0xffffff);
        if(midlet.sunnetCanvas.langCode == 0 || midlet.sunnetCanvas.langCode == 1) {
            // 0x14 is Graphics.TOP | Graphics.LEFT (16 + 4), so x and y give the text's top-left
            // corner.
            g.drawString("\u0110i\u1ec3m cao nh\u1ea5t", 30, 40, 0x14);

        } else {
            g.drawString("Best Score", 30, 40, 0x14);
        }
        g.drawString(scoreText, 35, 70, 0x14);
        g.drawString(highScoreText, 35, 100, 0x14);
    }

    public final void commandAction(final Command command,  final Displayable displayable) {
        if(command == backCommand) {
            // Back always returns to sunnetCanvas, whichever screen opened this one.
            midlet.display.setCurrent(midlet.sunnetCanvas);
        }
    }
}
