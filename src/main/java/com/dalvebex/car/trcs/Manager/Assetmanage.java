/*
 * Loads the game's textures and its bitmap font into static fields in one pass, so any screen or
 * actor can read them directly; for example, the TrafficCar constructor reads tcar and hittcar.
 * assetload must run before any field is read, because every field stays null until then. dispose
 * releases the same set of resources. It assumes assetload has already filled every field and
 * array slot, or it will throw a NullPointerException.
 */
package com.dalvebex.car.trcs.Manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Assetmanage {
    /**
     * The textures load from internal paths, with buttons under Btn/, cars under Car/ and extra
     * images under Exdata/.
     */
    public static Texture menubtn,menubtn1,title,tcar,hittcar,road,tcarbg,playbtn,optionbtn,musicoff,sideline,gameexit,yesbtn,nobtn,ratebtn,scorebtn,soundon
            ,soundoff,musicon,infobtn,sharebtn,restartbtn,highscorelabel,Score,Silver,Gold,Bronze,resumebtn,closebtn,dialog,gamepaused,gameover,infoscreen;
    /** The traffic cars' skins (Car/Tcar1 to Tcar7) and the motivation messages (Exdata/message1 to 6). */
    public static Texture enemycars[] = new Texture[7], messages[] = new Texture[6];

    /**
     * Shared font, built from a .fnt layout file and its single png page.
     */
    public static BitmapFont bitmapFont;
    public static void assetload(){
        // The false argument keeps the glyphs unflipped, which suits a camera whose y axis points
        // up.
        bitmapFont=new BitmapFont(Gdx.files.internal("Exdata/Tracefont.fnt"),Gdx.files.internal("Exdata/tracef.png"),false);

        title=new Texture(Gdx.files.internal("title.png"));
        tcar=new Texture(Gdx.files.internal("Car/Tplaycar.png"));
        hittcar=new Texture(Gdx.files.internal("Car/hitplaycar.png"));
        road=new Texture(Gdx.files.internal("road.png"));
        sideline=new Texture(Gdx.files.internal("homeline.png"));
        dialog =new Texture(Gdx.files.internal("dialog.png"));
        gamepaused=new Texture(Gdx.files.internal("gamepause.png"));
        gameexit=new Texture(Gdx.files.internal("gameexit.png"));
        infoscreen=new Texture(Gdx.files.internal("infoscreen.png"));

        musicon=new Texture(Gdx.files.internal("Btn/musicon.png"));
        musicoff=new Texture(Gdx.files.internal("Btn/musicoff.png"));
        soundon=new Texture(Gdx.files.internal("Btn/soundon.png"));
        soundoff=new Texture(Gdx.files.internal("Btn/soundoff.png"));

        playbtn=new Texture(Gdx.files.internal("Btn/play.png"));
        optionbtn=new Texture(Gdx.files.internal("Btn/option.png"));
        infobtn=new Texture(Gdx.files.internal("Btn/info.png"));
        ratebtn=new Texture(Gdx.files.internal("Btn/rate.png"));
        scorebtn=new Texture(Gdx.files.internal("Btn/scorebord.png"));
        sharebtn=new Texture(Gdx.files.internal("Btn/share.png"));
        closebtn=new Texture(Gdx.files.internal("Btn/close.png"));
        yesbtn=new Texture(Gdx.files.internal("Btn/yes.png"));
        nobtn=new Texture(Gdx.files.internal("Btn/no.png"));
        restartbtn=new Texture(Gdx.files.internal("Btn/restart.png"));
        resumebtn=new Texture(Gdx.files.internal("Btn/resume.png"));
        menubtn=new Texture(Gdx.files.internal("Btn/Pmenu.png"));
        menubtn1=new Texture(Gdx.files.internal("Btn/Omenu.png"));

        tcarbg=new Texture(Gdx.files.internal("bg.png"));
        gameover=new Texture(Gdx.files.internal("gameover.png"));
        highscorelabel=new Texture(Gdx.files.internal("Exdata/highscore.png"));
        Score=new Texture(Gdx.files.internal("score.png"));
        Gold=new Texture(Gdx.files.internal("Exdata/gold.png"));
        Silver=new Texture(Gdx.files.internal("Exdata/silver.png"));
        Bronze=new Texture(Gdx.files.internal("Exdata/bonzer.png"));
        // File names are one-based while indexes are zero-based: i=0 loads Car/Tcar1.png and i=6
        // loads Car/Tcar7.png. The array length sets how many files must exist.
        for (int i = 0; i < enemycars.length; i++) {
            enemycars[i] = new Texture(Gdx.files.internal("Car/Tcar" + (i + 1) + ".png"));
        }
        // Same scheme: i=0 loads Exdata/message1.png and i=5 loads Exdata/message6.png.
        for (int i = 0; i < messages.length; i++) {
            messages[i] = new Texture(Gdx.files.internal("Exdata/message" + (i + 1) + ".png"));
        }

    }

    /**
     * Releases the GPU memory held by each texture and the font. The fields still point at the
     * disposed objects afterwards, so nothing may draw with them until assetload runs again.
     */
    public static void dispose(){
        title.dispose();
        tcar.dispose();
        hittcar.dispose();
        road.dispose();
        sideline.dispose();
        dialog.dispose();
        gamepaused.dispose();
        gameexit.dispose();
        infoscreen.dispose();

        musicon.dispose();
        musicoff.dispose();
        soundon.dispose();
        soundoff.dispose();

        playbtn.dispose();
        optionbtn.dispose();
        infobtn.dispose();
        ratebtn.dispose();
        scorebtn.dispose();
        sharebtn.dispose();
        restartbtn.dispose();
        resumebtn.dispose();
        menubtn.dispose();
        menubtn1.dispose();
        yesbtn.dispose();
        nobtn.dispose();
        closebtn.dispose();

        tcarbg.dispose();
        gameover.dispose();
        highscorelabel.dispose();
        Gold.dispose();
        Silver.dispose();
        Bronze.dispose();
        Score.dispose();
        bitmapFont.dispose();
        // Walks every array slot, so a slot that assetload did not fill would throw here.
        for (Texture texture : enemycars) {
            texture.dispose();
        }
        for (Texture texture : messages) {
            texture.dispose();
        }
    }
}
