import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

// Subclass of UiBase that offers some common game functionality.

public abstract class GameMidlet extends UiBase
{
	private static boolean flashOn = true;			// whether to flash backlight at game over
	private static String storeName = "HighScore";	// name of ScoreTable store
	public static String gameName = "HighScore";	// default name in scores table
	private static int startScore = 0;
	private static int slotCount = 1;				// how many slots to load/save
	private static int slotCapacity = 5;			// capacity of each slot
	private static GameScreen game;					// current (active) game
	private static ScoreTable scores;				// high score table

	// Main menu. Top-level menu presented to user.
	protected List menu;
	// The form for entering a name.
	private Displayable nameForm;
	private TextField tfName;
	private StringItem scoreMessage;

	// Load various resources and initialize variables, then
	// let the subclass present the main menu to the user.
	public final void start()
	{
		super.start();

		messages = Device.loadStrings("messages.txt");	// load the UI strings

		// Loads 7 menu icons, each 12 by 12 pixels.
		menuIcons = Device.loadImages("menu.png", 7, 12, 12);

		// The table must exist before the game, since endGame and showHighScores read it directly.
		scores = new ScoreTable(storeName, gameName, slotCount, slotCapacity, true);
		game = createGame();

		// Prepare the generic commands that are useful for all games.
		okCommand = UiBase.createCommand(0, Command.OK, 30, 0);
		backCommand = UiBase.createCommand(1, Command.BACK, 20, -101);
		exitCommand = UiBase.createCommand(2, Command.EXIT, 10, -100);

		// Create the main menu for the specific game.
		menu = UiBase.createMenu(game.title, 0, 2, exitCommand);
		// Action 1 shows the main menu.
		handleAction(1);					// initial action, handled by the subclass
	}

	public final void showMenu() { UiBase.showScreen(null, menu, true); }
	public final void pause() { pauseGame(); }
	public final void destroy()
	{
		discardSavedGame();
		Device.release();
		super.destroy();
	}

	private static boolean hasActiveGame()
	{
		if(game != null && game.isRunning()) return true;
		return false;
	}

	public void commandAction(Command aCmd, Displayable aScr)
	{
		short action = 0;

		// Determine what action to perform based on the selected command/item.

		if(aScr == menu)
		{
			int cmIndex = menu.getSelectedIndex();
			// The continue item at CM_POS exists only while a game runs, so later indexes are
			// shifted by one to keep matching menuItems rows.
			if(!hasActiveGame() && (cmIndex >= CM_POS)) cmIndex++;
			action = UiBase.menuItems[cmIndex][2];
		}
		else if((aCmd == okCommand))
		{
			if(aScr == null) action = 9;
			else if (aScr == null) action = 10;
			else if (aScr == nameForm) action = 11;
		}

		if(aCmd == exitCommand)
			((MIDlet)Device.midlet).notifyDestroyed();
		else if (aCmd == backCommand)
			UiBase.goBack(null);
		else
			handleAction(action);
	}

	public abstract void handleAction(int action);

	////////////////////////////////////////////////////////////////////////
	// Game-related functionality.
	////////////////////////////////////////////////////////////////////////

	// Forget current game, if any exists.
	private void discardSavedGame()
	{
		if(hasActiveGame())
		{
			game.end();
			// Removes the continue item that newGame inserted; this runs only while a game is
			// active, so the item is present.
			menu.delete(CM_POS);
		}
	}

	// Add the continue item to the menu, then activate (=display) the game screen.
	public final void newGame()
	{
		// Must run before the insert below, or a second continue item would be added.
		discardSavedGame();
		UiBase.insertMenuItem(menu, CM_POS, menuItems[CM_POS]);
		game.reset();
		game.activate();
		UiBase.showScreen(null, game, true);
	}

	public final void resumeGame()
	{
		if(hasActiveGame())
		{
			game.activate();
			UiBase.showScreen(null, game, true);
		}
	}

	public final void pauseGame()
	{
		if(hasActiveGame())
		{
			game.deactivate();
			UiBase.returnToScreen(null, menu, true);
		}
	}

	// This is called when the game ends "by itself" and need not be
	// necesarily called by subclass implementation.
	public final void endGame()
	{
		if(hasActiveGame())
		{
			// Deactivate and end before deleting the menu item, so hasActiveGame is false from
			// here on and a second call cannot delete again.
			game.deactivate();
			game.end();

			menu.delete(CM_POS);

			int val;
			// With no score slots the score counts as zero and no high-score form is shown.
			if(slotCount <= 0)
			{
				val = 0;
			}
			else
			{
				val = game.scoreEntry.getScore();
			}

			ScoreEntry top = null;

			if(slotCount > 0)
			{
				top = scores.getTop(0);
			}
			// Check if user made it to the high score list.
			if(val > 0 && scores.qualifies(0, game.scoreEntry))
			{
				Form f = new Form(messages[9]);
				scoreMessage = new StringItem(messages[10], null);
				// Name is capped at 8 characters.
				tfName = new TextField(messages[11], "", 8, TextField.INITIAL_CAPS_SENTENCE);
				f.append(scoreMessage);
				f.append(tfName);
				UiBase.addCommands(f, okCommand, null);
				nameForm = f;
				StringBuffer sb = new StringBuffer(80);
				sb.append(messages[10]).append(game.scoreEntry.getScore()).append('\n');
				scoreMessage.setLabel(sb.toString());
				tfName.setString(game.scoreEntry.name);
				Device.setCurrent(nameForm);
			}
			else
			{
				String[] messageLines = new String[3];
				messageLines[0] = messages[5];
				// Lines left null are skipped by MessageCanvas, so a zero score or an empty table
				// shows fewer lines.
				if(val > 0) messageLines[1] = messages[6] + val;
				if(top != null) messageLines[2] = messages[7] + top.getScore();
				if(flashOn) Device.display.flashBacklight(1000);
				Device.setCurrent(new MessageCanvas(messageLines, menu));
			}
		}
		else
			UiBase.returnToScreen(null, menu, false);
	}

	public final void submitName()
	{
		game.scoreEntry.name = tfName.getString();
		// insert stores a copy, so later changes to the live entry do not alter the table.
		scores.insert(0, game.scoreEntry);
		UiBase.returnToScreen(null, menu, true);
	}

	public static void showAbout()
	{
		UiBase.showScreen(null, UiBase.createTextScreen(18, "about.txt"), true);
	}

	public static void showHelp()
	{
		UiBase.showScreen(null, UiBase.createTextScreen(17, "help.txt"), true);
	}

	public final void showHighScores()
	{
		Form f = new Form(messages[14]);
		Vector v = scores.getSlot(0);
		if(v.size() == 0)
		{
			f.append(messages[8]);
		}
		else
		{
			for(int i = 0; i < v.size(); i++)
			{
				ScoreEntry se = (ScoreEntry)v.elementAt(i);
				StringBuffer sb = new StringBuffer(80);
				// Each line reads rank, score and name, for example "1: 49 (Bob)".
				sb.append(i+1).append(": ").append(se.getScore()).append(" (").append(se.name).append(')').append('\n');
				f.append(sb.toString());
			}
		}
		UiBase.addCommands(f, backCommand, null);
		UiBase.showScreen(null, f, true);
	}

	protected abstract GameScreen createGame();
}
