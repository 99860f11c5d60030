/*
 * Drives the one Bubblet instance through Host from start-up to exit, in the test methods' name
 * order, since each test begins on the menu the previous one left and only one host runs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

// Tests in the order a player meets them; the host runs once, so the order matters.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BubbletTest
{
	static final int PAUSE_KEY = '1';
	/**
	 * JUnit makes a new instance per test, but Host.start hands back the same MIDlet each time.
	 */
	final Bubblet midlet = Host.start();

	@Test
	public void test1StartShowsMenu() throws Exception
	{
		assertSame(midlet.menu, Host.shown());
		assertEquals("Bubblet", midlet.menu.getTitle());
		assertEquals("New game,High scores,Help,About", Host.items());

		// A device that sets no platform property must still start.
		String platform = System.clearProperty("microedition.platform");
		try
		{
			Constructor c = PlatformInfo.class.getDeclaredConstructor();
			c.setAccessible(true);
			c.newInstance();
		}
		finally
		{
			System.setProperty("microedition.platform", platform);
		}
	}

	@Test
	public void test2NewGameAddsOneContinue() throws Exception
	{
		// Two new games, each left with the pause key, must still give a single Continue item at
		// the top.
		for(int i = 0; i < 2; i++)
		{
			Host.select("New game");
			assertTrue(Host.shown() instanceof BoardCanvas);
			Host.key(PAUSE_KEY);
		}
		assertEquals("Continue,New game,High scores,Help,About", Host.items());
	}

	@Test
	public void test3PauseThenContinueKeepsGame() throws Exception
	{
		Host.select("New game");
		GameScreen game = (GameScreen)Host.shown();
		// Stops at the first scoring move, so the score compared after Continue is above zero.
		int score = Host.play(false);
		Host.key(PAUSE_KEY);
		assertSame(midlet.menu, Host.shown());
		Host.select("Continue");
		assertSame(game, Host.shown());
		assertEquals(score, game.scoreEntry.getScore());
		// Pausing again leaves the menu shown for the next test.
		Host.key(PAUSE_KEY);
	}

	@Test
	public void test4ScreensGoBackToMenu() throws Exception
	{
		String[] items = { "High scores", "Help", "About" };
		for(int i = 0; i < items.length; i++)
		{
			Host.select(items[i]);
			Form f = (Form)Host.shown();
			assertEquals(items[i], f.getTitle());
			assertTrue(((StringItem)f.get(0)).getText().length() > 0);
			// Nothing has been saved yet at this point, which is why test5 has to run after this
			// one.
			if(i == 0) assertEquals("No high scores yet", ((StringItem)f.get(0)).getText());
			midlet.commandAction(UiBase.backCommand, f);
			assertSame(midlet.menu, Host.shown());
		}
	}

	@Test
	public void test5GameEndsInNameFormOrGameOver() throws Exception
	{
		Host.select("New game");
		int score = Host.play(true);
		Form f = (Form)Host.shown();
		assertEquals("New high score", f.getTitle());
		((TextField)f.get(1)).setString("Ann");
		midlet.commandAction(UiBase.okCommand, f);
		assertEquals("New game,High scores,Help,About", Host.items());
		Host.select("High scores");
		assertEquals("1: " + score + " (Ann)\n", ((StringItem)((Form)Host.shown()).get(0)).getText());
		midlet.commandAction(UiBase.backCommand, Host.shown());

		// A full table of scores no game can reach leaves no room for the next one.
		Field table = GameMidlet.class.getDeclaredField("scores");
		table.setAccessible(true);
		// Five entries far above any reachable score are expected to fill the table, so the next
		// game ends on a MessageCanvas instead of the name form.
		for(int i = 0; i < 5; i++) ((ScoreTable)table.get(null)).insert(0, new ScoreEntry("Top", 0, 1000000));
		Host.select("New game");
		Host.play(true);
		assertTrue(Host.shown() instanceof MessageCanvas);
		Host.key(PAUSE_KEY);
		assertEquals("New game,High scores,Help,About", Host.items());
	}

	@Test
	public void test6ExitEndsMidlet() throws Exception
	{
		// Kept last, since nothing can drive the MIDlet once it is destroyed.
		midlet.commandAction(UiBase.exitCommand, Host.shown());
		// The host forgets a MIDlet once it is destroyed.
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
