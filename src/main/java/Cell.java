// Board cell: a position and, optionally, the color held there (6 marks an empty cell).
public final class Cell {
	int x, y, color;

	public Cell(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Cell(int x, int y, int color) {
		this.x = x;
		this.y = y;
		this.color = color;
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
			if(this.x == other.x && this.y == other.y) return true;
		}
		return false;
	}
}
