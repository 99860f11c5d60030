// Main class, instantiated by the Java ME runtime.
public class Bubblet extends GameMidlet
{
	public Bubblet()
	{
		Device.gameId = "bu";
		UiBase.backColor = 0;
		UiBase.foreColor = 0xffffff;
		// Each row's third value is the action code that commandAction passes to handleAction;
		// selecting { 0, 13, 3, 1 } gives action 3, which starts a new game.
		UiBase.menuItems = new short[][] {
				{ 0, 12, 2, 0 }, { 0, 13, 3, 1 },
				{ 0, 14, 4, 2 },
				{ 0, 17, 7, 5 }, { 0, 18, 8, 6 }, };
		GameMidlet.gameName = "Bubblet";
	}

	public final GameScreen createGame()
	{
		// BoardCanvas sizes its cells by dividing the screen by these 10 columns and 10 rows.
		return new BoardCanvas(this, 10, 10);
	}

	public final void handleAction(int action)
	{
		switch(action)
		{
		case 8: GameMidlet.showAbout(); break;
		case 3: newGame(); break;
		case 7: GameMidlet.showHelp(); break;
		case 4: showHighScores(); break;
		case 11: submitName(); break;
		// start() fires action 1 first, so the main menu is shown at launch.
		case 1: UiBase.showScreen(null, menu, true); break;
		case 2: resumeGame(); break;
		}
	}
}
