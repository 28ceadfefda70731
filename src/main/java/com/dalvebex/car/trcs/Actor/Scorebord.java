package com.dalvebex.car.trcs.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalvebex.car.trcs.Manager.Assetmanage;
import com.dalvebex.car.trcs.Manager.GameManager;
import com.dalvebex.car.trcs.Manager.Stategame;

/**
 * Score meter drawn at top left. The score grows by adsoc per second, scaled by time tier and by
 * touch.
 */
public class Scorebord extends Actor {
    /**
     * timego counts whole seconds of unpaused play.
     */
    private float timer = 0, timeron, timego, touchtime;
    private int time, assoc2 = 20, adsoc = 20;
    private float score = 0;
    Texture meter;
    private BitmapFont bitmapFont;

    public Scorebord() {
        meter = Assetmanage.Score;
        bitmapFont = Assetmanage.bitmapFont;
        bitmapFont.setColor(Color.BLUE);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (GameManager.getInstance().getGameState() != Stategame.PAUSE) {
            timeron += delta;
            if (timeron >= 1) {
                timego += 1;
                timeron -= 1;
            }
            // While touching, adsoc climbs 4 per second. When released, it drops one per frame but
            // stops at assoc2 - 1.
            if (Gdx.input.isTouched() && adsoc <= 170) {
                touchtime += 4f * delta;
                if (touchtime >= 1) {
                    adsoc++;
                    touchtime -= 1;
                }
            } else {
                if (adsoc <= 170 && adsoc >= assoc2)
                    adsoc--;
            }
            if (Gdx.input.isTouched()) {
                // Holding the screen doubles the time used for tier choice: 40 s held counts as
                // 80.
                timer = timego * 2;
            } else {
                timer = timego;
            }

            time = (int) Math.floor(timer);

            updatedgame(delta);

        }
    }

    private void updatedgame(float delta) {
        // Boundary values 60 and 180 fall into the earlier tier. With adsoc 20 and no touch, the
        // first tier adds about 6.7 points per second.
        if (time <= 60) {
            if (Gdx.input.isTouched()) {
                updatescore((adsoc * delta) / 2f);
            } else {
                updatescore((adsoc * delta) / 3f);
            }
        } else if (time >= 60 && time <= 180) {

            if (Gdx.input.isTouched()) {
                updatescore(adsoc * delta);
            } else {
                updatescore((adsoc * delta) / 2f);
            }
            // Raises the floor that adsoc decays toward in later tiers.
            assoc2 = 60;

        } else if (time >= 180 && time <= 240) {

            if (Gdx.input.isTouched()) {
                updatescore((adsoc * delta * 2f));
            } else {
                updatescore((adsoc * delta));
            }
            assoc2 = 120;

        } else {
            if (Gdx.input.isTouched()) {
                updatescore((adsoc * delta * 3f));
            } else {
                updatescore((adsoc * delta) / 2f);
            }
            assoc2 = 120;
        }
    }

    public void updatescore(float delta) {
        // Second pause check, so direct callers cannot add score while paused.
        if (GameManager.getInstance().getGameState() != Stategame.PAUSE) {
            score += delta;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(meter, 10, 750, 70, 30);
        bitmapFont.draw(batch, String.format("%d", getScore()), 10, 750);
    }

    public int getScore() {
        // Floored to whole points for drawing and reporting.
        return (int) Math.floor(score);
    }

}
