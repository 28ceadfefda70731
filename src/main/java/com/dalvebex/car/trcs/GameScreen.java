/*
 * Runs a single drive. On each frame in RESUME, tilt steers the player, a car spawns in a random
 * lane every 1.5 s and a message every 12 s; the stage then acts, and the player is tested against
 * the roadsides and every car. A crash sets OVER, saves the score through GameManager, fills the
 * game-over dialog with score and medal, and asks for an interstitial. The pause and game-over
 * dialogs sit on the stage above the world group, and restarting or leaving builds a fresh screen.
 */
package com.dalvebex.car.trcs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.SnapshotArray;
import com.dalvebex.car.trcs.Actor.EnemyTcar;
import com.dalvebex.car.trcs.Actor.HighscoreL;
import com.dalvebex.car.trcs.Actor.Motivationmsg;
import com.dalvebex.car.trcs.Actor.Roadrun;
import com.dalvebex.car.trcs.Actor.Scorebord;
import com.dalvebex.car.trcs.Actor.ScrollSide;
import com.dalvebex.car.trcs.Actor.Soundbutton;
import com.dalvebex.car.trcs.Actor.TrafficCar;
import com.dalvebex.car.trcs.Manager.Assetmanage;
import com.dalvebex.car.trcs.Manager.GameManager;
import com.dalvebex.car.trcs.Manager.Stategame;

/**
 * One run on the 480 x 800 world: the road, the traffic and the score move only while the state is
 * RESUME, so they stand still on PAUSE and OVER.
 */
public class GameScreen extends StageScreen {
    /** Steering speed in px/s for each m/s² of tilt. */
    static final float TILT = 50f;
    /** Traffic lanes; cars at 141 and 251 drift across the road as they come down. */
    static final float[] LANES = {141, 251, 130, 200, 270};
    /**
     * Seconds between spawns of a car and of a message; only time spent driving counts, because
     * drive runs only in RESUME.
     */
    static final float TRAFFIC_INTERVAL = 1.5f, MESSAGE_INTERVAL = 12f;
    /**
     * Medal thresholds: below 200 is bronze, 200 to 499 silver, 500 and up gold.
     */
    static final int SILVER_SCORE = 200, GOLD_SCORE = 500;

    final Trafficcar game;
    /**
     * Overriding act on this group freezes every child at once, including messages added later;
     * the dialogs are added to the stage outside world, so they keep acting.
     */
    final Group world = new Group() {
        @Override
        public void act(float delta) {
            if (GameManager.getInstance().getGameState() == Stategame.RESUME) {
                super.act(delta);
            }
        }
    };
    /**
     * Holds only EnemyTcar actors, because crashed casts each child to EnemyTcar.
     */
    final Group traffic = new Group();
    final ScrollSide side = new ScrollSide();
    final TrafficCar player = new TrafficCar(new Vector2(200, 20));
    final Scorebord scorebord = new Scorebord();
    final Group paused, over;
    /**
     * Score line at y 470, added to the game-over dialog only when the run crashes.
     */
    final Label score = ManuScreen.label(470);
    /** The best score saved before this run. */
    final int bestbefore = ManuScreen.preferences().getInteger("maxscore", 0);
    /**
     * Seconds since the last car and the last message; both start at 0, so the first car appears
     * 1.5 s into driving.
     */
    float traffictime, messagetime;

    public GameScreen(final Trafficcar game) {
        this.game = game;
        // Add order is draw order: the road at the back, then the sides, traffic, the player, and
        // the scoreboard on top.
        world.addActor(new Roadrun());
        world.addActor(side);
        world.addActor(traffic);
        world.addActor(player);
        world.addActor(scorebord);
        stage.addActor(world);

        paused = ManuScreen.dialog(Assetmanage.gamepaused);
        paused.addActor(ManuScreen.button(Assetmanage.resumebtn, 160, 440, this::resumerun));
        paused.addActor(ManuScreen.button(Assetmanage.restartbtn, 160, 360, this::restart));
        paused.addActor(ManuScreen.button(Assetmanage.menubtn, 160, 280, this::menu));
        // The dialogs are added after world, so they draw over it once shown.
        stage.addActor(paused);

        over = ManuScreen.dialog(Assetmanage.gameover);
        over.addActor(ManuScreen.button(Assetmanage.restartbtn, 70, 240, this::restart));
        over.addActor(ManuScreen.button(Assetmanage.menubtn1, 250, 240, this::menu));
        stage.addActor(over);
    }

    /**
     * For example, 199 gives Bronze, 200 Silver and 500 Gold, as the test checks.
     */
    static Texture medal(int score) {
        return score >= GOLD_SCORE ? Assetmanage.Gold : score >= SILVER_SCORE ? Assetmanage.Silver : Assetmanage.Bronze;
    }

    @Override
    public void show() {
        super.show();
        GameManager.getInstance().hidebannerAd();
        // Driving starts as soon as the screen shows: RESUME is set, and the engine loop starts if
        // sound is on.
        resumerun();
    }

    void resumerun() {
        paused.setVisible(false);
        GameManager.getInstance().setGameState(Stategame.RESUME);
        // The engine sound plays only when the saved sound setting is on.
        if (ManuScreen.sound()) {
            Soundbutton.soundmanage.playsound();
        }
    }

    @Override
    void back() {
        // The back key pauses; pause ignores it once the run is over.
        pause();
    }

    /**
     * Only a run that is driving pauses; a run that is over stays over.
     */
    @Override
    public void pause() {
        if (GameManager.getInstance().getGameState() != Stategame.RESUME) {
            return;
        }
        GameManager.getInstance().setGameState(Stategame.PAUSE);
        Soundbutton.soundmanage.stopsound();
        ManuScreen.open(paused);
    }

    void restart() {
        // A new screen each time; setScreen hides this one, and StageScreen.hide disposes its
        // stage.
        game.setScreen(new GameScreen(game));
    }

    void menu() {
        game.setScreen(new ManuScreen(game));
    }

    void drive(float delta) {
        // Tilt becomes a steering speed: an accelerometer X of 2 gives -100 px/s and moves the
        // player left, as the test checks.
        player.Controlcar(delta, -Gdx.input.getAccelerometerX() * TILT);
        traffictime += delta;
        if (traffictime >= TRAFFIC_INTERVAL) {
            // Reset to 0 rather than reduced by the interval, so leftover time is dropped and cars
            // come at least 1.5 s apart.
            traffictime = 0;
            // MathUtils.random(int) is inclusive, so random(4) can pick any of the five lanes;
            // cars start at y 800, the top edge of the world.
            traffic.addActor(new EnemyTcar(LANES[MathUtils.random(LANES.length - 1)], 800));
        }
        messagetime += delta;
        if (messagetime >= MESSAGE_INTERVAL) {
            messagetime = 0;
            world.addActor(new Motivationmsg());
        }
    }

    /**
     * True when the player meets a car or either roadside; cars that have left the screen go.
     */
    boolean crashed() {
        Rectangle bounds = player.getBounds();
        // hit keeps accumulating through the loop, so every off-screen car is still removed after
        // a hit is found.
        boolean hit = bounds.overlaps(side.getLeftBounds()) || bounds.overlaps(side.getRightBounds());
        SnapshotArray<Actor> cars = traffic.getChildren();
        // Walks backwards so that removing a child does not shift the indexes still to be visited.
        for (int i = cars.size - 1; i >= 0; i--) {
            Rectangle car = ((EnemyTcar) cars.get(i)).getBounds();
            hit |= bounds.overlaps(car);
            // A car is removed once its top edge is below 0.
            if (car.y + car.height < 0) {
                cars.get(i).remove();
            }
        }
        return hit;
    }

    void crash() {
        player.hitTcar();
        Soundbutton.soundmanage.stopsound();
        if (ManuScreen.sound()) {
            Soundbutton.soundmanage.playhitsound();
        }
        // Once OVER is set, world stops acting and pause() returns at once.
        GameManager.getInstance().setGameState(Stategame.OVER);
        int points = scorebord.getScore();
        // submitscore stores the points as the last score and raises maxscore only when they are
        // higher, as the tests check.
        GameManager.getInstance().submitscore(points);
        score.setText("SCORE: " + points);
        over.addActor(score);
        over.addActor(ManuScreen.image(medal(points), 190, 340, 100, 100));
        ManuScreen.open(over);
        // bestbefore was read when the screen was built, so a score above it still shows
        // HighscoreL even though submitscore has just raised maxscore.
        if (points > bestbefore) {
            stage.addActor(new HighscoreL());
        }
        GameManager.getInstance().interstitialAd();
    }

    @Override
    public void render(float delta) {
        // State is read once before act, so drive and the crash test belong to the same frame;
        // crashed runs after act, so it sees the moved bounds.
        boolean driving = GameManager.getInstance().getGameState() == Stategame.RESUME;
        if (driving) {
            drive(delta);
        }
        stage.act(delta);
        if (driving && crashed()) {
            crash();
        }
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
    }

    @Override
    public void dispose() {
        super.dispose();
        // The player is disposed here as well as the stage.
        player.dispose();
    }
}
