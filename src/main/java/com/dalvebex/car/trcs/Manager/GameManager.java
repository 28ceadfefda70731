/*
 * Keeps a single shared game controller that saves scores in the "preferences" store, holds the
 * current Stategame, and passes platform requests on to a listener. getInstance returns one
 * instance that is built eagerly. setGameEventListener must be called before any of the six
 * forwarding methods, because each one simply calls the stored listener.
 */
package com.dalvebex.car.trcs.Manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameManager implements TrafficcarInterface{
private static final String MAX_SCORE_PREFERENCE="maxscore";
    private Stategame gameState;
    private Preferences preferences;
    private static final String SCORE_PREFERENCE="score";
        public Stategame getGameState() {

        return gameState;
    }

    public void setGameState(Stategame gameState) {
        this.gameState = gameState;
    }

    private TrafficcarInterface trafficcarInterface;
    private GameManager(){

    }

    public void setGameEventListener(TrafficcarInterface trafficcarInterface){
        this.trafficcarInterface=trafficcarInterface;

    }
    private static GameManager ourInstance=new GameManager();
    public static GameManager getInstance(){
        return ourInstance;
    }
    private Preferences getpreferences(){
        return Gdx.app.getPreferences("preferences");
    }
    /**
     * The last score is always saved. The maximum changes only when the score is strictly greater,
     * and a missing maximum reads as 0. With a stored max of 120, a score of 120 leaves it
     * unchanged, while 150 raises it to 150.
     */
    public void submitscore(int score){
        Preferences preferences = getpreferences();
        preferences.putInteger(SCORE_PREFERENCE, score);
        preferences.flush();
        int Maxscore=preferences.getInteger(MAX_SCORE_PREFERENCE,0);
        if (score>Maxscore) {
            preferences.putInteger(MAX_SCORE_PREFERENCE, score);
            preferences.flush();
        }
    }
    /**
     * This forwarder and the ones below only delegate to the registered listener.
     */
    @Override
    public void Appshare() {
    trafficcarInterface.Appshare();
    }

    @Override
    public void bannerAd() {
trafficcarInterface.bannerAd();
    }
    @Override
    public void hidebannerAd() {
        trafficcarInterface.hidebannerAd();
    }
    @Override
    public void interstitialAd() {
        trafficcarInterface.interstitialAd();
    }

    @Override
    public void ratelink() {
     trafficcarInterface.ratelink();
    }

    @Override
    public void moreapps() {
        trafficcarInterface.moreapps();

    }



}
