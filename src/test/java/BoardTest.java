/*
 * Checks Board's group removal, falling, column closing and move detection on small boards built
 * from strings, each compared back as a string.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoardTest
{
	// Rows top to bottom, one digit a colour, '.' an empty cell.
	static Board board(String[] rows)
	{
		// Width comes from the first row and height from the row count; cells are indexed [x][y],
		// and 6 marks an empty cell in both helpers.
		Board b = new Board(rows[0].length(), rows.length);
		for(int x = 0; x < b.columns; x++)
			for(int y = 0; y < b.rows; y++)
				b.cells[x][y] = rows[y].charAt(x) == '.' ? 6 : rows[y].charAt(x) - '0';
		return b;
	}

	static String rows(Board b)
	{
		StringBuffer sb = new StringBuffer();
		for(int y = 0; y < b.rows; y++)
		{
			for(int x = 0; x < b.columns; x++) sb.append(b.cells[x][y] == 6 ? '.' : (char)('0' + b.cells[x][y]));
			sb.append(y < b.rows - 1 ? "/" : "");
		}
		return sb.toString();
	}

	@Test
	public void groupScoresSizeSquaredAndBubblesFall()
	{
		Board b = board(new String[] { "12", "02", "00" });
		// The 0s at (0,1), (0,2) and (1,2) make a group of three, scoring 3*3 = 9; the 1 and both
		// 2s then drop to the bottom.
		assertEquals(9, b.removeGroup(0, 2));
		assertEquals("../.2/12", rows(b));
	}

	@Test
	public void loneBubbleAndEmptyCellScoreNothing()
	{
		Board b = board(new String[] { ".2", "12" });
		assertEquals(0, b.removeGroup(0, 1));
		assertEquals(0, b.removeGroup(0, 0));
		assertEquals(".2/12", rows(b));
	}

	@Test
	public void emptiedColumnClosesUp()
	{
		Board b = board(new String[] { "103", "102" });
		// Column 1 empties, scoring 2*2 = 4, and column 2 shifts left into its place.
		assertEquals(4, b.removeGroup(1, 0));
		assertEquals("13./12.", rows(b));
	}

	@Test
	public void noMovesOnlyWithoutSameColouredNeighbours()
	{
		// Only vertical and horizontal neighbours count, so the diagonal pairs here leave no move.
		assertTrue(board(new String[] { "12", "21" }).hasNoMoves());
		assertTrue(board(new String[] { "..", ".." }).hasNoMoves());
		assertFalse(board(new String[] { "12", "13" }).hasNoMoves());
		assertFalse(board(new String[] { "11", "23" }).hasNoMoves());
	}
}
