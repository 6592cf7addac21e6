package uoff.game.monkey.run;

/**
 * A tile position on a level map: column x, row y.
 */
public class Point {

	/**
	 * Public and mutable, so a change shows wherever this object is held.
	 */
	public int x;
	public int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
