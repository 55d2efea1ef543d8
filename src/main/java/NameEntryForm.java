/*
 * Shows a one-field form for typing a name. On Save it passes the score field and the typed text
 * to midlet.score.saveScore, which writes only when the score reaches the stored top score, and
 * then hands the display back to sunnetCanvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class NameEntryForm extends Form implements CommandListener {
	private Command saveCommand;
	private TextField nameField;
	private String playerName;
	private Midlet midlet;
	/**
	 * Read only when Save fires, so it must be set before then. It defaults to 0.
	 */
	int score;

	public NameEntryForm(String title, Midlet midlet) {
		super(title);
		this.midlet = midlet;
		// langCode 0 or 1 selects the Vietnamese labels; any other value uses the English ones.
		if(midlet.sunnetCanvas.langCode==0 || midlet.sunnetCanvas.langCode==1){
			// Names are capped at 10 characters.
			this.nameField = new TextField("Tên bạn", null, 10, TextField.ANY);
			this.saveCommand = new Command("Lưu", Command.BACK, 1);
		}
		else {
			this.nameField = new TextField("Your name", null, 10, TextField.ANY);
			this.saveCommand = new Command("Save", Command.BACK, 1);
		}
		
		append(this.nameField);
		addCommand(this.saveCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command command, Displayable displayable) {
		if (command == this.saveCommand) {
			this.playerName = this.nameField.getString();
			try {
				midlet.score.saveScore(score, this.playerName);
			} catch (Exception e) {
				e.printStackTrace();
			}
			midlet.display.setCurrent(midlet.sunnetCanvas);
			
			this.nameField = null;
		}
	}
}
