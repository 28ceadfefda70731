/*
 * Builds the main menu: background, title and six buttons, plus options, info, scores and exit
 * dialogs that stay hidden until open shows one above everything. The shared Musicbutton and
 * Soundbutton are moved into each new options dialog, and the sound button's picture is rebuilt
 * from the saved setting. The static helpers here also build the images, buttons, dialogs and
 * labels that GameScreen uses, and read the shared preferences.
 */
package com.dalvebex.car.trcs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dalvebex.car.trcs.Actor.Musicbutton;
import com.dalvebex.car.trcs.Actor.Soundbutton;
import com.dalvebex.car.trcs.Manager.Assetmanage;
import com.dalvebex.car.trcs.Manager.GameManager;

/**
 * Menu on the 480 x 800 world. Each dialog is a full-screen group, so while it is open it takes
 * every touch and the buttons under it stay still.
 */
public class ManuScreen extends StageScreen {
    /**
     * One listener for the shared Soundbutton; addListener ignores it when it is there already, so
     * a new menu does not touch twice.
     */
    static final EventListener SOUND_LISTENER = new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            // touched changes the saved "on" value (the tests see it flip), so soundstyle, which
            // runs after it, shows the new state.
            Soundbutton.soundmanage.touched();
            soundstyle();
        }
    };
    final Trafficcar game;
    final Group options, info, scores, exit;
    final Label best, last;

    public ManuScreen(final Trafficcar game) {
        this.game = game;
        options = dialog(Assetmanage.dialog);
        // These buttons are shared singletons; adding them to this menu's options group takes them
        // out of an earlier menu's group, since an actor has only one parent.
        Musicbutton.musicmanage.setBounds(160, 460, 160, 60);
        Soundbutton.soundmanage.setBounds(160, 370, 160, 60);
        Soundbutton.soundmanage.addListener(SOUND_LISTENER);
        // Styled at construction so that a new menu shows the saved state even when it was changed
        // in an earlier menu.
        soundstyle();
        options.addActor(Musicbutton.musicmanage);
        options.addActor(Soundbutton.soundmanage);
        options.addActor(closebutton(options));

        info = dialog(Assetmanage.infoscreen);
        info.addActor(closebutton(info));

        scores = dialog(Assetmanage.dialog);
        // Best and last score lines at y 460 and 390, filled in by openscores.
        best = label(460);
        last = label(390);
        scores.addActor(best);
        scores.addActor(last);
        scores.addActor(closebutton(scores));

        exit = dialog(Assetmanage.gameexit);
        // Yes asks the platform for more apps; on Android that starts MoreApps and finishes the
        // game activity.
        exit.addActor(button(Assetmanage.yesbtn, 70, 300, () -> GameManager.getInstance().moreapps()));
        exit.addActor(button(Assetmanage.nobtn, 250, 300, () -> exit.setVisible(false)));

        // Actors are added in draw order and the dialogs come last, so they draw above the
        // buttons.
        stage.addActor(image(Assetmanage.tcarbg, 0, 0, 480, 800));
        stage.addActor(image(Assetmanage.title, 20, 620, 440, 140));
        // Play builds a fresh GameScreen; setScreen then hides this menu, and StageScreen.hide
        // disposes its stage.
        stage.addActor(button(Assetmanage.playbtn, 160, 500, () -> game.setScreen(new GameScreen(game))));
        stage.addActor(button(Assetmanage.optionbtn, 160, 420, () -> open(options)));
        stage.addActor(button(Assetmanage.infobtn, 160, 340, () -> open(info)));
        stage.addActor(button(Assetmanage.scorebtn, 160, 260, this::openscores));
        stage.addActor(button(Assetmanage.ratebtn, 160, 180, () -> GameManager.getInstance().ratelink()));
        stage.addActor(button(Assetmanage.sharebtn, 160, 100, () -> GameManager.getInstance().Appshare()));

        stage.addActor(options);
        stage.addActor(info);
        stage.addActor(scores);
        stage.addActor(exit);
    }

    static Preferences preferences() {
        // The one preferences file, holding maxscore, score and the sound "on" key, as well as the
        // music "On" key the tests read.
        return Gdx.app.getPreferences("preferences");
    }

    /** The saved "on" key of Soundbutton; a missing key counts as on. */
    static boolean sound() {
        return preferences().getBoolean("on", true);
    }

    static void soundstyle() {
        // A fresh style with only up set, so the button shows the same picture whether pressed or
        // not.
        Button.ButtonStyle style = new Button.ButtonStyle();
        style.up = new TextureRegionDrawable(sound() ? Assetmanage.soundon : Assetmanage.soundoff);
        Soundbutton.soundmanage.setStyle(style);
    }

    static Image image(Texture texture, float x, float y, float width, float height) {
        Image image = new Image(texture);
        image.setBounds(x, y, width, height);
        return image;
    }

    static Image button(Texture texture, float x, float y, final Runnable action) {
        // Every button is 160 x 60; ClickListener fires on a touch up inside the image that
        // follows a touch down on it.
        Image button = image(texture, x, y, 160, 60);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                action.run();
            }
        });
        return button;
    }

    /**
     * A hidden full-screen group with the texture as its 400 x 400 panel in the middle.
     */
    static Group dialog(Texture texture) {
        Group dialog = new Group();
        dialog.setSize(480, 800);
        dialog.setVisible(false);
        // The panel covers x 40 to 440 and y 200 to 600, centred on the 480 x 800 world.
        dialog.addActor(image(texture, 40, 200, 400, 400));
        return dialog;
    }

    static Image closebutton(final Group dialog) {
        // Covers x 160 to 320 and y 230 to 290, at the lower edge of the panel.
        return button(Assetmanage.closebtn, 160, 230, () -> dialog.setVisible(false));
    }

    static Label label(float y) {
        // Black font at double scale, left edge at x 90; the text is set later.
        Label label = new Label("", new Label.LabelStyle(Assetmanage.bitmapFont, Color.BLACK));
        label.setFontScale(2);
        label.setPosition(90, y);
        return label;
    }

    static void open(Group dialog) {
        dialog.setVisible(true);
        // toFront moves the dialog to the end of its parent's children, so it draws and takes
        // touches above actors added after it.
        dialog.toFront();
    }

    void openscores() {
        // Read at each opening, so scores submitted since the menu was built show up; missing keys
        // show 0.
        best.setText("BEST: " + preferences().getInteger("maxscore", 0));
        last.setText("LAST: " + preferences().getInteger("score", 0));
        open(scores);
    }

    @Override
    void back() {
        // Back never leaves the menu directly; it shows the exit question.
        open(exit);
    }

    @Override
    public void show() {
        super.show();
        // The menu asks for the banner, and GameScreen hides it when a run starts.
        GameManager.getInstance().bannerAd();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Act before draw, so a dialog opened by a touch shows on the same frame.
        stage.act(delta);
        stage.draw();
    }
}
