/*
 * Scrolling road strip drawn between x 120 and 360 across the full 800 px height. While unpaused,
 * act counts seconds and scrolls the texture region downward at a speed set by the time tier and
 * by touch.
 */
package com.dalvebex.car.trcs.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalvebex.car.trcs.Manager.Assetmanage;
import com.dalvebex.car.trcs.Manager.GameManager;
import com.dalvebex.car.trcs.Manager.Stategame;

public class Roadrun extends Actor {
    TextureRegion region;
    private float timer, speed = 0;
    private int time;

    public Roadrun() {
        region = new TextureRegion(Assetmanage.road);
        region.flip(true, false);
        // Repeat wrap lets scrolled texture coordinates tile the road instead of clamping at the
        // edge.
        Assetmanage.road.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (GameManager.getInstance().getGameState() != Stategame.PAUSE) {
            timer += delta * 2f;
            if (timer >= 1) {
                time++;
                timer = -1f;
            }
            if (time <= 60) {
                if (Gdx.input.isTouched()) {
                    speed = 2.5f;
                } else {
                    speed = 1f;
                }
            } else if (time >= 60 && time <= 120) {
                if (Gdx.input.isTouched()) {
                    speed = 3;
                } else {
                    speed = 1.5f;
                }
            } else {
                if (Gdx.input.isTouched()) {
                    speed = 3f;
                } else {
                    speed = 2f;
                }
            }
            // scroll moves texture coordinates, so speed 1 shifts one full texture height per
            // second. It uses the graphics delta, not the act delta.
            region.scroll(0, -Gdx.graphics.getDeltaTime() * speed);

        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(region, 120, 0, 240, 800);
    }
}
