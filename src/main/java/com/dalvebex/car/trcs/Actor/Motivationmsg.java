/*
 * Motivational banner chosen at random from Assetmanage.messages. It drops from y 800 at x 5 over
 * 2 s, with an easing chosen by the picked index, and is then removed from its stage.
 */
package com.dalvebex.car.trcs.Actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalvebex.car.trcs.Manager.Assetmanage;

import java.util.Random;

public class Motivationmsg extends Actor {
    private final int NUM = 6;
    float timer;
    private final Random rndvalue = new Random();
    private final Texture motivatelabel[] = Assetmanage.messages;
    private TextureRegion region;

    public Motivationmsg() {
        setWidth(100);
        setHeight(200);
        setX(5);
        setY(800);
        // The NUM textures are loaded once by Assetmanage; each message draws one.
        int type = rndvalue.nextInt(NUM);
        region = new TextureRegion(motivatelabel[type]);
        // Index 1 swings down to y 350, index 2 lands elastically at y 400, and indices 0, 3, 4
        // and 5 bounce out to y 400.
        if (type == 1)
            addAction(Actions.sequence(Actions.moveTo(getX(), 350, 2, Interpolation.swing)));
        else if (type == 2)
             addAction(Actions.sequence(Actions.moveTo(getX(), 400, 2, Interpolation.elastic)));
        else {
            addAction(Actions.sequence(Actions.moveTo(getX(), 400, 2, Interpolation.bounceOut)));
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // At 2 per second, floor(timer) equals 5 from 2.5 s to 3 s, so the equality test is met
        // within that window.
        timer += 2 * delta;
        // Removal comes at least 0.5 s after the 2 s drop ends, so the banner rests at its target
        // first.
        if (getint() == 5)
            remove();

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(region, getX(), getY(), getWidth(), getHeight());
    }

    private int getint() {
        return (int) Math.floor(timer);
    }
}
