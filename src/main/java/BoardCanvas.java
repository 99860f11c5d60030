import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Main game canvas for Bubblet. Game state is held within the UI object itself.

public final class BoardCanvas extends GameScreen
{
	/**
	 * Index 6, black, draws empty cells.
	 */
	static private int[] colors =  {
		0xff0000, 0x00ff00, 0x0000ff, 0xffff00, 0xff00ff, 0x00ffff, 0x000000,
	};
	private final Board board;
	private final int cellWidth, cellHeight, originX, originY;
	private int cursorCol, cursorRow;
	private final Font font;

	public BoardCanvas(GameMidlet midlet, int columns, int lines) {
		super(midlet, false, true);
		super.title = UiBase.messages[22];
		font = Font.getDefaultFont();

		int fontHeight = 1 + font.getHeight();
		// One pixel is kept for the right border, and the top text row is left free for the score.
		cellWidth = (super.width - 1) / columns;
		cellHeight = (super.height - fontHeight) / lines;
		originX = (super.width - cellWidth * columns) / 2;
		originY = fontHeight;
		board = new Board(columns, lines);
	}

	public final void reset() {
		super.reset();
		cursorCol = 0;
		cursorRow = 0;
		super.scoreEntry.reset(1, 0, 0);
		for(int i = 0; i < board.columns; i++)
			for (int j = 0; j < board.rows; j++)
				board.cells[i][j] = Device.random(6);
	}

	public final boolean draw()
	{
		// Clear the screen.
		super.gc.setColor(UiBase.backColor);
		super.gc.fillRect(0, 0, super.width, super.height);

		// Draw header (top line).
		gc.setColor(UiBase.foreColor);
		gc.drawString(new StringBuffer("Score: ").append(this.scoreEntry.getScore()).toString(), originX, 0, Graphics.LEFT | Graphics.TOP);

		// Iterate through board and draw each square.
		for(int x = 0; x < board.columns; x++)
		{
			for(int y = 0; y < board.rows; y++)
			{
				int val;

				// Get color.
				if((val = board.cells[x][y]) >= 0) gc.setColor(colors[val]);
				// Get image coords.
				int xc = originX + x*cellWidth;
				int yc = originY + y*cellHeight;
				// Fill the rectangle with color.
				gc.fillRect(xc, yc, cellWidth, cellHeight);

				// Define boundary lines to differentiate the original color from adjacent colors.

				int left;
				int right;
				int up;
				int down;

				gc.setColor(0x000000);
				// Left.
				if(x > 0)
					left = board.cells[x-1][y];
				else
					left = val+1;

				if(left != val)
					gc.drawLine(xc, yc, xc, yc+cellHeight);

				// Right.
				if(x < board.columns - 1)
					right = board.cells[x+1][y];
				else
					right = val+1;

				if(right != val)
					gc.drawLine(xc+cellWidth, yc, xc + cellWidth, yc+cellHeight);

				// Up.
				if(y > 0)
					up = board.cells[x][y-1];
				else
					up = val+1;

				if(up != val)
					gc.drawLine(xc, yc, xc + cellWidth, yc);

				// Down.
				if(y < board.rows - 1)
					down = board.cells[x][y+1];
				else
					down = val+1;

				if(down != val)
					gc.drawLine(xc, yc + cellHeight, xc+cellWidth, yc + cellHeight);

				// We also have to render diagonal boundaries so connected
				// diagonal items can be distinguished (e.g., a parallelogram).

				int upLeft;

				if (x > 0 && y > 0)
				{
					upLeft  = board.cells[x-1][y-1];
					if(upLeft != val)
						gc.drawLine(xc, yc, xc, yc);
				}
			}
		}

		// Color white the borders of the playing area.
		int gridWidth = board.columns * cellWidth;
		int gridHeight = board.rows * cellHeight;
		gc.setColor(UiBase.foreColor);
		gc.drawRect(originX, originY, gridWidth, gridHeight);

		// Draw an X on the cursor position.
		int x1 = originX + cursorCol * cellWidth;
		int y1 = originY + cursorRow * cellHeight;
		int x2 = originX + cursorCol * cellWidth +  cellWidth;
		int y2 = originY + cursorRow * cellHeight +  cellHeight;
		// cells is indexed by column first, then row.
		int val = board.cells[cursorCol][cursorRow];
		// If pointer is located at empty square draw X with contrasting color.
		if(val == 6) gc.setColor(UiBase.foreColor); else gc.setColor(0x000000);
		gc.drawLine(x1, y1, x2, y2);
		gc.drawLine(x2, y1, x1, y2);
		return true;
	}

	public final void keyPressed(int keyCode)
	{
		switch(getGameAction(keyCode))
		{
		case Canvas.UP:
			if(cursorRow > 0) cursorRow--;
			break;
		case Canvas.LEFT:
			if(cursorCol > 0) cursorCol--;
			break;
		case Canvas.RIGHT:
			if(cursorCol < board.columns - 1) cursorCol++;
			break;
		case Canvas.DOWN:
			if(cursorRow < board.rows - 1) cursorRow++;
			break;
		case Canvas.FIRE:
			// Pressing fire on an empty cell or a lone bubble adds 0 points but still checks for
			// the end of the game.
			int points = this.board.removeGroup(cursorCol, cursorRow);
			super.scoreEntry.addScore(points);
			if(board.hasNoMoves()) {
				super.midlet.endGame();
				break;
			}
			break;
		default:
			// Any key that is not a direction or fire pauses the game and returns to the menu.
			super.midlet.pauseGame();
			break;
		}
	}
}
