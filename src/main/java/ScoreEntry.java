// ScoreEntry is a simple class representing an entry in the list of saved high scores.
// Has a name, a score and a level.

public final class ScoreEntry
{
	public String name;
	protected int score = 0, level = 0;

	public ScoreEntry() { this.name = "-"; }

	public ScoreEntry(String name, int level, int score)
	{
		this.name = name;
		this.level = level;
		this.score = score;
	}

	/**
	 * The arguments are ignored; score and level always restart at zero.
	 */
	public final void reset(int level, int mode, int flags)
	{
		this.score = 0;
		this.level = 0;
	}

	public final void addScore(int val) { this.score += val; }
	/**
	 * Scores only ever increase from zero through addScore, so abs is a no-op for normal play.
	 */
	public final int getScore() { return Math.abs(this.score); }
}
