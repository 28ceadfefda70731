/*
 * Drives the whole game end to end on libGDX's desktop backend. The app runs on its own daemon
 * thread, and tests hand work to it through postRunnable and wait for the result. The platform
 * interface is a proxy that only records method names, and the tilt field replaces accelerometer
 * X. Each test starts from cleared preferences and an empty request list, puts up the screen it
 * needs with setScreen, then taps at world coordinates, tilts, or waits up to about six seconds
 * for state to change.
 */
package com.dalvebex.car.trcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dalvebex.car.trcs.Actor.EnemyTcar;
import com.dalvebex.car.trcs.Actor.HighscoreL;
import com.dalvebex.car.trcs.Actor.Motivationmsg;
import com.dalvebex.car.trcs.Actor.Musicbutton;
import com.dalvebex.car.trcs.Actor.Soundbutton;
import com.dalvebex.car.trcs.Manager.Assetmanage;
import com.dalvebex.car.trcs.Manager.GameManager;
import com.dalvebex.car.trcs.Manager.Stategame;
import com.dalvebex.car.trcs.Manager.TrafficcarInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.openal.AL10;

/**
 * The real Trafficcar in a 480 x 800 window of libGDX's desktop backend (under Xvfb where there
 * is no display). Touches go through each screen's stage at world coordinates; the tilt is set
 * here.
 */
public class GameTest {
    /**
     * Names of platform calls made so far; the game thread adds to it while the test thread reads,
     * hence a concurrent list.
     */
    static final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Written by the test thread and read by the game thread on each frame, so it is volatile.
     */
    static volatile float tilt;
    static Trafficcar game;
    /**
     * The screen Trafficcar put up by itself at start, captured before any test replaces it.
     */
    static Object firstscreen;

    @BeforeClass
    public static void startGame() throws Exception {
        game = new Trafficcar((TrafficcarInterface) Proxy.newProxyInstance(TrafficcarInterface.class.getClassLoader(),
                new Class<?>[]{TrafficcarInterface.class}, (proxy, method, arguments) -> requests.add(method.getName()) ? null : null));
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(480, 800);
        config.setForegroundFPS(60);
        // Preferences go to a fresh temporary directory, so runs do not share saved scores or
        // sound settings.
        config.setPreferencesConfig(java.nio.file.Files.createTempDirectory("prefs").toString(), Files.FileType.Absolute);
        // Lwjgl3Application's constructor runs the main loop until the app exits, so it must be
        // started on its own thread.
        Thread thread = new Thread(() -> new Lwjgl3Application(game, config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                // Only accelerometer X is replaced; everything else is the real desktop input.
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public float getAccelerometerX() {
                        return tilt;
                    }
                };
            }
        });
        // A daemon thread, so the JVM can exit when the tests finish.
        thread.setDaemon(true);
        thread.start();
        firstscreen = on(() -> game.getScreen());
    }

    /** Runs the task on the game's thread after the frame under way, and waits for its result. */
    static <T> T on(Callable<T> task) throws Exception {
        // Gdx.app is set once the application has started; before that there is nowhere to post.
        while (Gdx.app == null) {
            Thread.sleep(20);
        }
        FutureTask<T> future = new FutureTask<>(task);
        Gdx.app.postRunnable(future);
        // Waits up to 30 s; a timeout throws and fails the test.
        return future.get(30, TimeUnit.SECONDS);
    }

    static void act(Runnable task) throws Exception {
        // Executors.callable wraps the Runnable so that it returns null.
        on(Executors.callable(task));
    }

    static boolean touch(Stage stage, float x, float y) {
        // Stage.touchDown takes screen coordinates with y pointing down; the window is 480 x 800
        // like the world, so flipping y gives world y, for example world (240, 210) becomes screen
        // (240, 590).
        stage.touchDown((int) x, (int) (800 - y), 0, Input.Buttons.LEFT);
        // Returns whether the stage handled the touch up.
        return stage.touchUp((int) x, (int) (800 - y), 0, Input.Buttons.LEFT);
    }

    static void tap(Stage stage, float x, float y) throws Exception {
        on(() -> touch(stage, x, y));
    }

    /** The OpenAL sources now playing, each as whether it loops and at what pitch. */
    static Map<Integer, String> playing() {
        Map<Integer, String> sources = new HashMap<>();
        // Probes source names 1 to 255; alIsSource skips names that are not sources.
        for (int source = 1; source < 256; source++) {
            if (AL10.alIsSource(source) && AL10.alGetSourcei(source, AL10.AL_SOURCE_STATE) == AL10.AL_PLAYING) {
                sources.put(source, (AL10.alGetSourcei(source, AL10.AL_LOOPING) == AL10.AL_TRUE ? "loops" : "once")
                        + " at " + AL10.alGetSourcef(source, AL10.AL_PITCH));
            }
        }
        return sources;
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 600 checks 10 ms apart, plus the time each on() takes; a last check then fails the
        // test if the condition is still false.
        for (int i = 0; i < 600 && !on(done); i++) {
            Thread.sleep(10);
        }
        assertTrue(on(done));
    }

    static <T extends com.badlogic.gdx.Screen> T show(T screen) throws Exception {
        act(() -> game.setScreen(screen));
        return screen;
    }

    static ManuScreen menu() throws Exception {
        // Built on the game thread, because a Stage and its actors need the GL context there.
        return show(on(() -> new ManuScreen(game)));
    }

    static GameScreen run() throws Exception {
        return show(on(() -> new GameScreen(game)));
    }

    static Preferences preferences() {
        return ManuScreen.preferences();
    }

    static Texture drawn(Button button) {
        // The texture behind the button's up drawable, which soundstyle and the music button set.
        return ((TextureRegionDrawable) button.getStyle().up).getRegion().getTexture();
    }

    static Stategame state() {
        return GameManager.getInstance().getGameState();
    }

    @Before
    public void reset() throws Exception {
        tilt = 0;
        act(() -> {
            // Cleared and flushed, so every saved key falls back to its default.
            preferences().clear();
            preferences().flush();
        });
        requests.clear();
    }

    @Test
    public void startShowsTheMenuAndAsksForABanner() throws Exception {
        assertTrue(firstscreen instanceof ManuScreen);
        ManuScreen menu = menu();
        // Showing the menu asks for a banner once; the menu startGame showed was logged before
        // reset cleared the list.
        assertEquals(Arrays.asList("bannerAd"), requests);
        // The menu holds twelve actors: background, title, six buttons and four dialogs.
        assertTrue(on(() -> menu.stage.getActors().size > 6));
    }

    @Test
    public void menuButtonsOpenTheirDialogsAndMakeTheirRequests() throws Exception {
        ManuScreen menu = menu();
        // Rate sits at y 180 to 240 and share at 100 to 160.
        tap(menu.stage, 240, 210);
        tap(menu.stage, 240, 130);
        on(() -> menu.stage.keyDown(Input.Keys.BACK));
        assertTrue(menu.exit.isVisible());
        // The no button covers x 250 to 410 and y 300 to 360.
        tap(menu.stage, 330, 330);
        assertFalse(menu.exit.isVisible());
        on(() -> menu.stage.keyDown(Input.Keys.BACK));
        // The yes button covers x 70 to 230; on desktop moreapps is only recorded, so the exit
        // dialog stays open.
        tap(menu.stage, 150, 330);
        assertEquals(Arrays.asList("bannerAd", "ratelink", "Appshare", "moreapps"), requests);

        tap(menu.stage, 330, 330);
        // Options at y 420 to 480; the close button at y 230 to 290 hides it.
        tap(menu.stage, 240, 450);
        assertTrue(menu.options.isVisible());
        tap(menu.stage, 240, 260);
        tap(menu.stage, 240, 370);
        assertTrue(menu.info.isVisible());
        tap(menu.stage, 240, 260);
        assertFalse(menu.info.isVisible());

        // Two submissions: the best stays 120 and the last becomes 95.
        act(() -> {
            GameManager.getInstance().submitscore(120);
            GameManager.getInstance().submitscore(95);
        });
        tap(menu.stage, 240, 290);
        assertTrue(menu.scores.isVisible());
        assertEquals("BEST: 120", menu.best.getText().toString());
        assertEquals("LAST: 95", menu.last.getText().toString());
        tap(menu.stage, 240, 260);

        // Play at y 500 to 560 swaps in a GameScreen.
        tap(menu.stage, 240, 530);
        assertTrue(on(() -> game.getScreen()) instanceof GameScreen);
    }

    @Test
    public void musicPlaysUntilItsButtonFlipsSavesAndShowsItsState() throws Exception {
        // Reflection reads Musicbutton's private static Music.
        Field field = Musicbutton.class.getDeclaredField("runmusic");
        field.setAccessible(true);
        Music music = (Music) field.get(null);
        ManuScreen menu = menu();
        waitFor(music::isPlaying);
        tap(menu.stage, 240, 450);
        // y 490 hits the music button (460 to 520); isPlaying is read in the same task as the
        // touch, right after the button reacts.
        assertFalse("music stops on the touch", on(() -> touch(menu.stage, 240, 490) && music.isPlaying()));
        // Music keeps its setting under "On" with a capital O, apart from the sound key "on".
        assertFalse(preferences().getBoolean("On", true));
        assertSame(Assetmanage.musicoff, drawn(Musicbutton.musicmanage));
        waitFor(() -> !music.isPlaying());
        tap(menu.stage, 240, 490);
        assertTrue(preferences().getBoolean("On", false));
        assertSame(Assetmanage.musicon, drawn(Musicbutton.musicmanage));
        waitFor(music::isPlaying);
    }

    @Test
    public void soundButtonFlipsSavesAndShowsItsStateInTheNextMenuToo() throws Exception {
        ManuScreen menu = menu();
        tap(menu.stage, 240, 450);
        // y 400 hits the sound button (370 to 430).
        tap(menu.stage, 240, 400);
        assertFalse(preferences().getBoolean("on", true));
        assertSame(Assetmanage.soundoff, drawn(Soundbutton.soundmanage));
        // A second menu reuses the singleton and must show the saved state as soon as it is built.
        menu = menu();
        assertSame(Assetmanage.soundoff, drawn(Soundbutton.soundmanage));
        tap(menu.stage, 240, 450);
        tap(menu.stage, 240, 400);
        assertTrue(preferences().getBoolean("on", false));
        assertSame(Assetmanage.soundon, drawn(Soundbutton.soundmanage));
    }

    @Test
    public void engineSoundIsOneLoopAtDoublePitch() throws Exception {
        // Playing sources before and after playsound are compared in one task, so only the
        // engine's new source is left.
        Collection<String> started = on(() -> {
            Map<Integer, String> before = playing();
            Soundbutton.soundmanage.playsound();
            Map<Integer, String> after = playing();
            Soundbutton.soundmanage.stopsound();
            after.keySet().removeAll(before.keySet());
            return after.values();
        });
        assertEquals(Arrays.asList("loops at 2.0"), new ArrayList<>(started));
    }

    @Test
    public void tiltSteersThePlayerAndTheScoreClimbs() throws Exception {
        GameScreen run = run();
        assertEquals(Stategame.RESUME, state());
        // Starting a run only asks to hide the banner.
        assertEquals(Arrays.asList("hidebannerAd"), requests);
        float start = on(() -> run.player.getBounds().x);
        // A tilt of 2 gives -100 px/s, so 20 px takes about 0.2 s.
        tilt = 2;
        waitFor(() -> run.player.getBounds().x < start - 20);
        tilt = -2;
        waitFor(() -> run.player.getBounds().x > start);
        tilt = 0;
        waitFor(() -> run.scorebord.getScore() > 0);
    }

    @Test
    public void trafficComesDownInItsLanesAndLeavesBelowTheScreen() throws Exception {
        GameScreen run = run();
        waitFor(() -> run.traffic.hasChildren());
        // New cars start at y 800, the top edge.
        assertEquals(800, on(() -> run.traffic.getChildren().first().getY()), 0);
        float x = on(() -> ((EnemyTcar) run.traffic.getChildren().first()).getBounds().x);
        // Every lane x lies between 120 and 280.
        assertTrue(x + " is off the road", x >= 120 && x <= 280);

        // A car placed fully below the screen is removed by the next crash check.
        EnemyTcar gone = on(() -> new EnemyTcar(200, -400));
        act(() -> run.traffic.addActor(gone));
        waitFor(() -> gone.getParent() == null);

        float[] moved = on(() -> {
            EnemyTcar drifting = new EnemyTcar(141, 800), straight = new EnemyTcar(200, 800);
            // Acted on directly, outside world, so they move whatever the game state.
            drifting.act(0.1f);
            straight.act(0.1f);
            return new float[]{drifting.getBounds().x, drifting.getBounds().y, straight.getBounds().x, straight.getBounds().y};
        });
        // A car from lane 141 drifts right as it comes down.
        assertTrue(moved[0] > 141);
        // Spawning cars and messages must not add managed textures.
        assertEquals("textures loaded by spawns", 0, (int) on(() -> {
            int textures = Texture.getNumManagedTextures();
            new EnemyTcar(130, 800);
            new Motivationmsg();
            return Texture.getNumManagedTextures() - textures;
        }));
        // Both cars fall the same distance, and the car at 200 keeps its x.
        assertEquals(moved[3], moved[1], 0.001f);
        assertEquals(200, moved[2], 0);
    }

    @Test
    public void drivingIntoTheRoadsideEndsTheRunWithScoreMedalAndNewBest() throws Exception {
        GameScreen run = run();
        // Waits for a score of at least 3, so the new best is above the cleared 0.
        waitFor(() -> run.scorebord.getScore() >= 3);
        // A tilt of 10 gives -500 px/s, into the left roadside.
        tilt = 10;
        waitFor(() -> state() == Stategame.OVER);
        tilt = 0;
        int score = on(() -> run.scorebord.getScore());
        // With cleared preferences, any score is a new best.
        assertEquals(score, preferences().getInteger("maxscore"));
        assertEquals(Arrays.asList("hidebannerAd", "interstitialAd"), requests);
        assertTrue(run.over.isVisible());
        assertEquals("SCORE: " + score, run.score.getText().toString());
        assertTrue(on(() -> run.stage.getActors().select(actor -> actor instanceof HighscoreL).iterator().hasNext()));

        // Pausing after the crash must leave the state at OVER.
        act(() -> run.pause());
        assertEquals(Stategame.OVER, state());
        // Half a second without the score changing shows that world is frozen.
        Thread.sleep(500);
        assertEquals(score, (int) on(() -> run.scorebord.getScore()));
        // The game-over restart button covers x 70 to 230 and y 240 to 300.
        tap(run.stage, 160, 270);
        assertTrue(on(() -> game.getScreen()) instanceof GameScreen);
    }

    @Test
    public void hittingACarEndsTheRunAndKeepsAHigherBest() throws Exception {
        // The best is set to 1000 before the run is built, so its bestbefore is 1000.
        act(() -> GameManager.getInstance().submitscore(1000));
        GameScreen run = run();
        // A car at the player's start position of 200, 20 meets it on the next frame.
        act(() -> run.traffic.addActor(new EnemyTcar(200, 20)));
        waitFor(() -> state() == Stategame.OVER);
        assertEquals(1000, preferences().getInteger("maxscore"));
        assertEquals(on(() -> run.scorebord.getScore()), (Integer) preferences().getInteger("score"));
        assertFalse(on(() -> run.stage.getActors().select(actor -> actor instanceof HighscoreL).iterator().hasNext()));
        // The game-over menu button at x 250 to 410 returns to a ManuScreen.
        tap(run.stage, 330, 270);
        assertTrue(on(() -> game.getScreen()) instanceof ManuScreen);
    }

    @Test
    public void medalFollowsTheScore() {
        assertSame(Assetmanage.Bronze, GameScreen.medal(199));
        assertSame(Assetmanage.Silver, GameScreen.medal(200));
        assertSame(Assetmanage.Gold, GameScreen.medal(500));
    }

    @Test
    public void pauseStopsTheRunUntilResumedAndItsDialogRestartsOrLeaves() throws Exception {
        GameScreen run = run();
        waitFor(() -> run.scorebord.getScore() > 0);
        act(() -> run.pause());
        assertEquals(Stategame.PAUSE, state());
        assertTrue(run.paused.isVisible());
        int score = on(() -> run.scorebord.getScore());
        Thread.sleep(500);
        assertEquals(score, (int) on(() -> run.scorebord.getScore()));
        // The resume button covers y 440 to 500.
        tap(run.stage, 240, 470);
        assertEquals(Stategame.RESUME, state());
        assertFalse(run.paused.isVisible());

        // The back key pauses a driving run, just as pause() does.
        on(() -> run.stage.keyDown(Input.Keys.BACK));
        assertEquals(Stategame.PAUSE, state());
        // Restart at y 360 to 420 builds a new screen, whose show sets RESUME again.
        tap(run.stage, 240, 390);
        GameScreen next = (GameScreen) on(() -> game.getScreen());
        assertNotSame(run, next);
        assertEquals(Stategame.RESUME, state());
        on(() -> next.stage.keyDown(Input.Keys.BACK));
        // Menu at y 280 to 340 leaves for a ManuScreen.
        tap(next.stage, 240, 310);
        assertTrue(on(() -> game.getScreen()) instanceof ManuScreen);
    }
}
