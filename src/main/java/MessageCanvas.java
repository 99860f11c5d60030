/*
 * Shows a few text lines centred on a full-screen canvas and returns to a given screen on any key
 * press. paint draws the lines four times in the foreground colour, each shifted one pixel up,
 * down, left or right, then once in black on top, so the text has an outline.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Utility class for displaying a text string on the entire screen.

public final class MessageCanvas extends Canvas
{
	private final String[] lines;
	private Displayable returnTo;

	public MessageCanvas(String[] textLines, Displayable nextScreen)
	{
		this.lines = textLines;
		this.setFullScreenMode(true);
		this.returnTo = nextScreen;
	}

	public final void paint(Graphics g)
	{
		int w = this.getWidth(), h = this.getHeight(), x = w / 2;
		int y = h / 2;
		g.setColor(UiBase.backColor);
		g.fillRect(0, 0, w, h);

		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
		// Outline in the foreground color, drawn around the text.
		g.setColor(UiBase.foreColor);
		drawLines(g, x, y - 1);
		drawLines(g, x, y + 1);
		drawLines(g, x - 1, y);
		drawLines(g, x + 1, y);

		g.setColor(0x000000);
		drawLines(g, x, y);
	}

	private void drawLines(Graphics g, int x, int y)
	{
		int count = this.lines.length, lineHeight = g.getFont().getHeight();
		// This centres the block vertically: with 3 lines of height 20 the first line starts 30
		// pixels above the centre.
		y -= ((lineHeight * count) / 2);
		for(int i = 0; i < count; i++)
		{
			// A null line is skipped but still takes up its height, so the lines after it keep
			// their places.
			if(this.lines[i] != null)
				g.drawString(this.lines[i], x, y, Graphics.HCENTER | Graphics.TOP);
			y += lineHeight;
		}
	}

	public final void keyPressed(int keyCode) { UiBase.returnToScreen(null, returnTo, true); }
}
