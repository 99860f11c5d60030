import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

// Base MIDlet: answers the host's life cycle calls and builds the shared screens, menus and commands.

public abstract class UiBase extends MIDlet implements CommandListener
{
	public static final int CM_POS = 0;			// menu index and menuItems row of the continue item
	public static String[] messages;			// UI strings, loaded from messages.txt
	public static Image[] menuIcons;			// loaded from menu.png
	// Each row: menu group, message index of its text, action code, icon index.
	public static short[][] menuItems;
	public static int backColor, foreColor;
	public static Command okCommand, backCommand, exitCommand;

	/**
	 * Only one level is kept: a second showScreen overwrites it.
	 */
	private static Displayable previous;		// what Back returns to
	private boolean started;

	// The host calls startApp again after pauseApp; the menu that the pause showed stays.
	protected final void startApp()
	{
		if(!started)
		{
			started = true;
			start();
		}
	}

	protected final void pauseApp() { pause(); }
	protected final void destroyApp(boolean unconditional) { destroy(); }

	protected void start()
	{
		Device.midlet = this;
		// These must be set before any screen is built, since addCommands and showScreen go
		// through Device.
		Device.display = Display.getDisplay(this);
		PlatformInfo.init();
	}

	public void pause() { }
	public void destroy() { }

	public static Command createCommand(int text, int type, int priority, int x)
	{
		// text indexes messages, so messages must be loaded before any command is made.
		return new Command(messages[text], type, priority);
	}

	// The items of one menu group, in menuItems order, leaving out the row whose action is leftOut.
	public static List createMenu(String title, int group, int leftOut, Command c)
	{
		List menu = new List(title, List.IMPLICIT);
		// A leftOut that matches no action code keeps every item of the group.
		for(int i = 0; i < menuItems.length; i++)
			if(menuItems[i][0] == group && menuItems[i][2] != leftOut)
				insertMenuItem(menu, menu.size(), menuItems[i]);
		addCommands(menu, c, null);
		return menu;
	}

	public static void insertMenuItem(List menu, int pos, short[] row)
	{
		// row[1] indexes messages and row[3] indexes menuIcons; both must already be loaded.
		menu.insert(pos, messages[row[1]], menuIcons[row[3]]);
	}

	public static void addCommands(Displayable d, Command a, Command b)
	{
		if(a != null) d.addCommand(a);
		if(b != null) d.addCommand(b);
		// Every screen reports its commands to the running MIDlet, which start sets to this
		// UiBase.
		d.setCommandListener((CommandListener)Device.midlet);
	}

	public static Displayable createTextScreen(int title, String resource)
	{
		String[] lines = Device.loadStrings(resource);
		StringBuffer sb = new StringBuffer();
		// Every line, the last included, ends with a newline.
		for(int i = 0; i < lines.length; i++) sb.append(lines[i]).append('\n');
		Form f = new Form(messages[title]);
		f.append(sb.toString());
		addCommands(f, backCommand, null);
		return f;
	}

	public static void showScreen(Displayable from, Displayable to, boolean b)
	{
		// Back returns to what was shown, not to from.
		previous = Device.display.getCurrent();
		Device.setCurrent(to);
	}

	public static void returnToScreen(Displayable from, Displayable to, boolean b)
	{
		// Cleared so a second Back does nothing.
		previous = null;
		Device.setCurrent(to);
	}

	public static void goBack(Displayable from)
	{
		// Back with nothing recorded keeps the current screen.
		if(previous != null) returnToScreen(null, previous, true);
	}
}
