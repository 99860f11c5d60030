/*
 * Checks ScoreTable's ordering, size limit, saving and entry rule, each test on its own store name
 * so the tests share no records.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScoreTableTest
{
	@BeforeClass
	public static void host()
	{
		Host.start();	// record stores need the host
	}

	static String names(ScoreTable t)
	{
		Vector v = t.getSlot(0);
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < v.size(); i++) sb.append(((ScoreEntry)v.elementAt(i)).name);
		return sb.toString();
	}

	@Test
	public void insertSortsKeepsCapacityAndSaves()
	{
		ScoreTable t = new ScoreTable("insert", "tag", 1, 3, true);
		t.insert(0, new ScoreEntry("a", 0, 10));
		t.insert(0, new ScoreEntry("b", 0, 30));
		t.insert(0, new ScoreEntry("c", 0, 20));
		// Order becomes b30, c20, d20, a10: d ties c and goes after it, and a falls off the
		// three-entry slot.
		t.insert(0, new ScoreEntry("d", 0, 20));
		assertEquals("bcd", names(t));
		// A new table on the same store name reads back what the inserts saved.
		assertEquals("bcd", names(new ScoreTable("insert", "tag", 1, 3, true)));
	}

	@Test
	public void qualifiesWithRoomOrAboveTheLowest()
	{
		ScoreTable t = new ScoreTable("qualifies", "tag", 1, 2, true);
		t.insert(0, new ScoreEntry("a", 0, 10));
		// With one of two places filled any score gets in; once full, 10 only ties the lowest and
		// fails while 11 beats it.
		assertTrue(t.qualifies(0, new ScoreEntry("b", 0, 1)));
		t.insert(0, new ScoreEntry("b", 0, 20));
		assertFalse(t.qualifies(0, new ScoreEntry("c", 0, 10)));
		assertTrue(t.qualifies(0, new ScoreEntry("c", 0, 11)));
	}
}
