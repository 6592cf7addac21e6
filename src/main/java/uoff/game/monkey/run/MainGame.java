/*
 * libGDX game root that keeps its IAction host and exposes each host feature to game code as a
 * one-line delegate. The constructor publishes itself in the static instance, which TextureMgr
 * uses to reach getImagePath. It also initializes the font, texture and coin managers so they are
 * ready before libGDX calls create, which shows MainScreen.
 */
package uoff.game.monkey.run;

import com.badlogic.gdx.Game;

import uoff.game.monkey.run.level.CoinsMgr;
import uoff.game.monkey.run.screens.MainScreen;

public class MainGame extends Game{

    /**
     * Set in the constructor and null until a MainGame exists, so static callers must run after
     * MainActivity.onCreate.
     */
    public static MainGame instance = null;
    private IAction action;

    public MainGame(IAction action) {
        instance = this;
        this.action = action;
        FontMgr.initialize();
        TextureMgr.initialize();
        CoinsMgr.initCoins();
    }


    @Override
    public void create() {
        setScreen(new MainScreen());
    }


    public void readLevel(){
        action.readLevel();
    }

    public void writeLevel() {
        action.writeLevel();
    }

    public void rate() {
        action.rate();
    }

    public void rate1() {
        action.rate1();
    }

    public void showAd() {
        action.showAd();
    }

    public void showStartAppAd(){
        action.showStartAppAd();
    }

    public void ad1() {
        action.ad1();
    }

    public void ad2() {
        action.ad2();
    }

    public void ad3() {
        action.ad3();
    }

    public String ad1Name(){
        return action.ad1Name();
    }

    public String ad2Name(){
        return action.ad2Name();
    }

    public String ad3Name(){
        return action.ad3Name();
    }

    /***
     * get ad image path
     * @param pn ad package name
     * @return the local path of the image
     */
    public String getImagePath(String pn) {
        return action.getImagePath(pn);
    }
}
