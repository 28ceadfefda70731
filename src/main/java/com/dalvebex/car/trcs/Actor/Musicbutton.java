/*
 * Toggle button for the looping race music, with the on/off choice kept in the "preferences" store
 * under the key in MUSIC_ON_PREFERENCE. A click flips the stored flag, then restyles the button.
 * On every frame, act plays or pauses the music to match the flag, which defaults to on when
 * nothing is stored.
 */
package com.dalvebex.car.trcs.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.dalvebex.car.trcs.Manager.Assetmanage;

public class Musicbutton extends Button {
    private static Music runmusic;
    Skin skin;
    public static String MUSIC_ON_PREFERENCE = "On";
    /**
     * Built when the class loads, so the Assetmanage music drawables must already be set before
     * Musicbutton is first used.
     */
    public static Musicbutton musicmanage = new Musicbutton();

    public Musicbutton() {
        skin = new Skin();
        skin.add("on", Assetmanage.musicon);
        skin.add("off", Assetmanage.musicoff);
        // runmusic is static, so each new Musicbutton replaces the music that an earlier one
        // created.
        runmusic = Gdx.audio.newMusic(Gdx.files.internal("Exdata/Racingsound.mp3"));
        setmusicstyle();
        addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // touched() runs first, so setmusicstyle picks the drawable for the new value.
                touched();
                setmusicstyle();
            }
        });
    }

    public Musicbutton getOurInstance() {
        return musicmanage;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Runs every frame, so play is called again on each frame while the flag is on. The else
        // test runs only when the stored flag reads false.
        if (getPreferences().getBoolean(MUSIC_ON_PREFERENCE, true)) {
            Playonmusic();
        } else if (!getPreferences().getBoolean(MUSIC_ON_PREFERENCE, false)) {
            Stopmusic();
        }

    }

    private void setmusicstyle() {
        ButtonStyle style = new ButtonStyle();
        style.up = skin.getDrawable(getmusic());
        setStyle(style);
    }

    public String getmusic() {
        boolean musicon = getPreferences().getBoolean(MUSIC_ON_PREFERENCE, true);
        return musicon ? "on" : "off";
    }

    public void Playonmusic() {
        runmusic.setLooping(true);
        runmusic.play();
    }

    private Preferences getPreferences() {
        return Gdx.app.getPreferences("preferences");
    }

    private void saveBoolean(String key, boolean value) {
        Preferences preferences = getPreferences();
        preferences.putBoolean(key, value);
        // flush writes the change to storage at once, so the choice survives a restart.
        preferences.flush();
    }

    private void setMusicOffPreference() {
        saveBoolean(MUSIC_ON_PREFERENCE, false);
    }

    private void setMusicOnPreference() {
        saveBoolean(MUSIC_ON_PREFERENCE, true);
    }

    public void Stopmusic() {
        runmusic.pause();
    }

    /**
     * Flips the stored flag and pauses or plays to match it, as act() does on every frame.
     */
    public void touched() {
        if (getPreferences().getBoolean(MUSIC_ON_PREFERENCE, true)) {
            setMusicOffPreference();
            Stopmusic();
        } else {
            setMusicOnPreference();
            Playonmusic();
        }
    }
}
