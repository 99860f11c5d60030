import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs Bubblet once per test JVM in MicroEmulator's headless host and drives it as the host does.
final class Host
{
	/**
	 * Static, so every test class in the JVM drives the same MIDlet.
	 */
	static Bubblet midlet;

	static synchronized Bubblet start()
	{
		if(midlet == null)
		{
			// The system class loader makes the MIDlet's classes the ones the tests use; otherwise
			// the Bubblet cast and the shared statics would belong to another loader.
			Headless.main(new String[] { "--usesystemclassloader", "Bubblet" });
			midlet = (Bubblet)MIDletBridge.getCurrentMIDlet();
		}
		return midlet;
	}

	// What the display shows once the host has handled every event queued so far.
	static Displayable shown() throws InterruptedException
	{
		Display display = Display.getDisplay(midlet);
		// An event can queue another (a key queues the screen change it makes), so wait out a few rounds.
		for(int i = 0; i < 3; i++)
		{
			final CountDownLatch done = new CountDownLatch(1);
			display.callSerially(new Runnable() { public void run() { done.countDown(); } });
			// The await result is ignored, so a stuck host costs at most 15 seconds instead of
			// hanging the test.
			done.await(5, TimeUnit.SECONDS);
		}
		return display.getCurrent();
	}

	static void select(String item) throws InterruptedException
	{
		for(int i = 0; i < midlet.menu.size(); i++)
			if(midlet.menu.getString(i).equals(item)) midlet.menu.setSelectedIndex(i, true);
		// An IMPLICIT list reports a choice as SELECT_COMMAND.
		midlet.commandAction(List.SELECT_COMMAND, midlet.menu);
	}

	static String items() throws InterruptedException
	{
		List menu = (List)shown();
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < menu.size(); i++) sb.append(i > 0 ? "," : "").append(menu.getString(i));
		return sb.toString();
	}

	static void key(int keyCode) throws InterruptedException
	{
		MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(keyCode);
		shown();
	}

	// Fires on every cell in turn until the score rises, or with toEnd until the game screen is left.
	static int play(boolean toEnd) throws InterruptedException
	{
		GameScreen game = (GameScreen)shown();
		// The sweep repeats, since each removed group changes the board.
		while(true)
		{
			// Nine steps up and left bring the cursor to the top left of the 10 by 10 walk below.
			for(int i = 0; i < 9; i++)
			{
				key(game.getKeyCode(Canvas.UP));
				key(game.getKeyCode(Canvas.LEFT));
			}
			for(int row = 0; row < 10; row++)
			{
				for(int col = 0; col < 10; col++)
				{
					key(game.getKeyCode(Canvas.FIRE));
					// Leaving the game screen, for the name form or a message, ends play at once.
					if(shown() != game || (!toEnd && game.scoreEntry.getScore() > 0)) return game.scoreEntry.getScore();
					key(game.getKeyCode(Canvas.RIGHT));
				}
				// Back to column 0, then down one row.
				for(int col = 0; col < 9; col++) key(game.getKeyCode(Canvas.LEFT));
				key(game.getKeyCode(Canvas.DOWN));
			}
		}
	}
}
