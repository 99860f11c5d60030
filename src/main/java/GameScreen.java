import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

// Base of a game's screen: draws into the off-screen buffer and, while active, shows what draw made.

public abstract class GameScreen extends GameCanvas implements Runnable
{
	public GameMidlet midlet;
	public String title;
	public ScoreEntry scoreEntry = new ScoreEntry();	// kept between games, so the name stays
	protected Graphics gc;
	protected int width, height;
	private boolean running;
	/**
	 * Volatile so the draw loop sees deactivate's null without delay and stops.
	 */
	private volatile Thread thread;						// the draw loop while active

	public GameScreen(GameMidlet midlet, boolean suppressKeyEvents, boolean fullScreen)
	{
		super(suppressKeyEvents);
		this.midlet = midlet;
		setFullScreenMode(fullScreen);
		width = getWidth();
		height = getHeight();
		// One Graphics on the off-screen buffer, kept for the canvas's life.
		gc = getGraphics();
	}

	public void reset() { running = true; }
	public final boolean isRunning() { return running; }
	public final void end() { running = false; }

	public final void activate()
	{
		// A second activate while the loop runs starts no second thread.
		if(thread == null)
		{
			thread = new Thread(this);
			thread.start();
		}
	}

	public final void deactivate() { thread = null; }

	public final void run()
	{
		// deactivate, or a later activate, replaces thread, and this loop ends.
		while(thread == Thread.currentThread())
		{
			// draw returns true only when the buffer should be shown; false skips the copy to the
			// screen.
			if(draw()) flushGraphics();
			try
			{
				// At most about 20 frames a second (1000 / 50). Deactivate can take up to one
				// sleep plus one draw to take effect.
				Thread.sleep(50);
			}
			catch(InterruptedException e)
			{
			}
		}
	}

	public abstract boolean draw();
}
