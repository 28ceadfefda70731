/*
 * Plays a looping drive sound and a one-shot hit sound, and flips a stored sound-on flag in the
 * "preferences" store. One static instance is built when the class loads, and its field
 * initializers load both sound files through Gdx.audio, so libGDX must already be running by then.
 * The flag is kept only in preferences, not in a field.
 */
package com.dalvebex.car.trcs.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class Soundbutton extends Button {
	public static Soundbutton soundmanage=new Soundbutton();
	Preferences preferences;

	
	public Soundbutton getsoundmanage(){
		return soundmanage;
	}
	private float currentVolume = 0.5f;

	Sound racesound =Gdx.audio.newSound(Gdx.files.internal("Exdata/drivesound.mp3"));
	Sound hitsound =Gdx.audio.newSound(Gdx.files.internal("Exdata/hit.mp3"));
	public void playsound(){
		// loop returns the id of the playing instance; setPitch needs that id, and a pitch of 2
		// plays that instance at double speed.
		long id=racesound.loop(currentVolume);
		racesound.setPitch(id, 2f);
	}
	public void playhitsound(){
		hitsound.play();
	}
	
	public void stopsound(){
        racesound.stop();
	}
     private  static final String SOUND_ON_PREFERENCE ="on";
	private void saveBoolean(String key,boolean value){
		Preferences preferences=getpreferences();
		preferences.putBoolean(key,value);
		preferences.flush();
	}
 private Preferences getpreferences(){
 	return Gdx.app.getPreferences("preferences");
 }
    private void soundonpref(){
		saveBoolean(SOUND_ON_PREFERENCE,true);
	}

private void soundoffpref(){
		saveBoolean(SOUND_ON_PREFERENCE, false);
	}
/**
 * A missing key reads as true, so the first touch stores false and each later touch stores the
 * opposite value.
 */
public void touched(){
	if (getpreferences().getBoolean(SOUND_ON_PREFERENCE,true)){
		soundoffpref();
	}
	else {
		soundonpref();
	}
}
}
