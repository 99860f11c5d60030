import java.util.Vector;

// Model class.

public final class Board {
	public int columns, rows;
	public int[][] cells;

	public Board(int width, int height)
	{
		this.columns = width;
		this.rows = height;
		cells = new int[this.columns][this.rows];
	}

	public final int removeGroup(int x, int y) {
		// Color 6 marks an empty cell; selecting one scores nothing and changes nothing.
		int val = 0, color = cells[x][y];
		Vector v = new Vector(20);
		boolean moved = true;
		if(color != 6) {
			collectGroup(new Cell(x, y), color, v);
			// Score is the group size squared: removing 7 bubbles gives 49. A lone bubble gives 0,
			// since collectGroup empties one-cell groups.
			val += v.size() * v.size();
			for(int i = 0; i < v.size(); i++) {
				Cell cell = (Cell)v.elementAt(i);
				cells[cell.x][cell.y] = 6;
			}
			// Repeats until nothing moves, so bubbles fall past any run of gaps to the bottom of
			// each column.
			while(moved) {
				moved = false;
				for(int i=0; i < columns; i++) {
					for(int j = rows - 1; j > 0; j--) {
						if(cells[i][j] == 6 && cells[i][j - 1] != 6) {
							cells[i][j] = cells[i][j - 1];
							cells[i][j - 1] = 6;
							moved = true;
						}
					}
				}
			}
			v.removeAllElements();
			// Only the first column whose bottom cell is empty is handled; dropColumns then
			// compacts every column from there rightward.
			for(int i = 0; i < columns - 1; i++) {
				if(cells[i][rows - 1] == 6) {
					dropColumns(i);
					break;
				}
			}
		}
		return val;
	}

	private void dropColumns(int col)
	{
		if(col > this.columns) return;
		Vector groups = new Vector(10);
		for (int i = col; i < this.columns; i++)
		{
			int j;
			Vector v = new Vector(10);
			for (j = 0; j < this.rows; j++)
			{
				int val;
				if((val = cells[i][j]) != 6)
				{
					v.addElement(new Cell(i, j, val));
					cells[i][j] = 6;
				}
			}
			if(v.size() > 0)
				groups.addElement(v);
		}
		for(int i=0; i < groups.size(); i++)
		{
			Vector v = (Vector)groups.elementAt(i);
			for(int j=0; j < v.size(); j++)
			{
				Cell cell = (Cell)v.elementAt(j);
				// Column i of the non-empty list goes to col+i, keeping each bubble's row; columns
				// to its right are left empty.
				cells[col + i][cell.y] = cell.color;
			}
		}
	}
	
	// Return true if user has no valid moves
	public final boolean hasNoMoves() {
		// A move exists if any non-empty cell has a same-colored orthogonal neighbour.
		for(int i = 0; i < this.columns; i++)
			for(int j = 0; j < this.rows; j++)
				if(this.cells[i][j] != 6) {
					Cell cell = new Cell(i, j, this.cells[i][j]);
					if(checkForColoredNeighbors(cell))
					{
						return false;
					}
				}

		return true;
	}

	// Check [immediate] upper/lower/left/right neighbors of an object at cell cell.
	// Return true if any of them have the same color as the cell.
	// Otherwise (=can not be - or not already - part of a group), return false.
	private boolean checkForColoredNeighbors(Cell cell)
	{
		final int x = cell.x;
		final int y = cell.y;
		final int color = cell.color;
		// First, search left of the bubble (index pos-1).
		if((x > 0 && cells[x - 1][y] == color) ||
				// Then, search right of the bubble(index pos+1).
				(x + 1 < this.columns && cells[ x + 1][y] == color) ||
				// Then, search bubbles immediately "up" the current pos.
				(y > 0 && cells[x][y - 1] == color) ||
				// Then, search bubbles immediately "down" the current pos.
				(y + 1 < this.rows && cells[x][y + 1] == color)) return true;
		// No groups found. This object can not be part of any group.
		return false;
	}

	// Groups size 1 are not added to group (see below).
	private void collectGroup(Cell cell, int color, Vector group) {
		Cell cl;
		Vector v = new Vector(10);
		int x = cell.x, y = cell.y;
		if(x > 0 && cells[x - 1][y] == color) {
			cl = new Cell(x - 1, y);
			if(!group.contains(cl)) {
				v.addElement(cl);
				group.addElement(cl);
			}
		}
		if(x + 1 < this.columns && cells[x + 1][y] == color) {
			cl = new Cell(x + 1, y);
			if(!group.contains(cl)) {
				v.addElement(cl);
				group.addElement(cl);
			}
		}
		if(y > 0 && cells[x][y - 1] == color) {
			cl = new Cell(x, y - 1);
			if(!group.contains(cl)) {
				v.addElement(cl);
				group.addElement(cl);
			}
		}
		if(y + 1 < this.rows && cells[x][y + 1] == color) {
			cl = new Cell(x, y + 1);
			if(!group.contains(cl)) {
				v.addElement(cl);
				group.addElement(cl);
			}
		}
		// Searches recursively from each newly added cell; contains() relies on Cell.equals
		// comparing position only.
		for(int i = 0; i < v.size(); i++) collectGroup((Cell)v.elementAt(i), color, group);
		// It is important to empty the group completely if total size is 1, in order to not
		// have isolated objects in it.
		if(group.size() == 1) group.removeAllElements();
	}
}
