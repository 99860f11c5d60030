// Board cell: a position and, optionally, the color held there (6 marks an empty cell).
public final class Cell {
	int row, column, color;

	public Cell(int x, int y) {
		this.row = x;
		this.column = y;
	}

	public Cell(int x, int y, int col) {
		this.row = x;
		this.column = y;
		this.color = col;
	}

	/**
	 * Equality uses position only and ignores color. hashCode is not overridden, so Cell must not
	 * be used as a hash key.
	 */
	public final boolean equals(Object o)
	{
		if(o == this) return true;
		if(o instanceof Cell)
		{
			Cell other = (Cell)o;
			if(this.row == other.row && this.column == other.column) return true;
		}
		return false;
	}
}
