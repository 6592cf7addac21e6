/*
 * Declares operations for ads, saving and loading levels, rating and ad image paths, to be
 * implemented by a host class.
 */
package uoff.game.monkey.run;

public interface IAction {

	public void showStartAppAd();


	public void writeLevel();

	public void readLevel();
	
	public void showAd();
	
	public String ad1Name();
	public String ad2Name();
	public String ad3Name();
	
	public void ad1();
	public void ad2();
	public void ad3();
	
	public void rate();
	
	public void rate1();
	
	public void initAd();
	
	public String getImagePath(String adPackageName);
}
