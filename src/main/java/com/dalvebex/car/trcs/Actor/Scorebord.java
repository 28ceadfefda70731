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
 * Score meter drawn at top left. The score grows by scorerate per second, scaled by time tier and by
 * touch.
 */
public class Scorebord extends Actor {
    /**
     * timego counts whole seconds of unpaused play.
     */
    private float timer = 0, timeron, timego, touchtime;
    private int time, minscorerate = 20, scorerate = 20;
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
            // While touching, scorerate climbs 4 per second. When released, it drops one per frame but
            // stops at minscorerate - 1.
            if (Gdx.input.isTouched() && scorerate <= 170) {
                touchtime += 4f * delta;
                if (touchtime >= 1) {
                    scorerate++;
                    touchtime -= 1;
                }
            } else {
                if (scorerate <= 170 && scorerate >= minscorerate)
                    scorerate--;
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
        // Boundary values 60 and 180 fall into the earlier tier. With scorerate 20 and no touch, the
        // first tier adds about 6.7 points per second.
        if (time <= 60) {
            if (Gdx.input.isTouched()) {
                updatescore((scorerate * delta) / 2f);
            } else {
                updatescore((scorerate * delta) / 3f);
            }
        } else if (time >= 60 && time <= 180) {

            if (Gdx.input.isTouched()) {
                updatescore(scorerate * delta);
            } else {
                updatescore((scorerate * delta) / 2f);
            }
            // Raises the floor that scorerate decays toward in later tiers.
            minscorerate = 60;

        } else if (time >= 180 && time <= 240) {

            if (Gdx.input.isTouched()) {
                updatescore((scorerate * delta * 2f));
            } else {
                updatescore((scorerate * delta));
            }
            minscorerate = 120;

        } else {
            if (Gdx.input.isTouched()) {
                updatescore((scorerate * delta * 3f));
            } else {
                updatescore((scorerate * delta) / 2f);
            }
            minscorerate = 120;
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
