/*
 * Roadside verges drawn from one shared sideline texture as two strips: 0 to 120 on the left and a
 * mirrored copy from 360 to 480 on the right. Both scroll down at the same tier and touch speeds
 * as Roadrun, so they move with the road. The class also holds two fixed 5 by 20 rectangles near
 * the verges, returned by the bounds getters. act never moves them.
 */
package com.dalvebex.car.trcs.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalvebex.car.trcs.Manager.Assetmanage;
import com.dalvebex.car.trcs.Manager.GameManager;
import com.dalvebex.car.trcs.Manager.Stategame;

public class ScrollSide extends Actor {
    private Texture line;
    TextureRegion leftregion, rightregion;
    private Rectangle leftbound, rightbound;
    private float timer, speed;
    private int time;

    public ScrollSide() {
        updategrass();
    }

    private void updategrass() {
        leftbound = new Rectangle(100, 30, 5, 20);
        // set overrides the constructor values, so the left rectangle ends at x 110, y 30.
        leftbound.set(110, 30, 5, 20);
        rightbound = new Rectangle();
        rightbound.set(340, 30, 5, 20);

        line = Assetmanage.sideline;
        leftregion = new TextureRegion(line);
        rightregion = new TextureRegion(line);
        rightregion.flip(true, false);
        // Repeat wrap on the shared sideline texture lets both regions tile while scrolling.
        // rightregion is flipped to face the right side.
        line.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (GameManager.getInstance().getGameState() != Stategame.PAUSE) {
            // time ticks about once a second after the first 0.5 s. The values 60 and 120 fall
            // into the lower tiers.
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
            // Both regions shift by the same amount each frame, so the two verges stay in step.
            // One unit of scroll is a full texture height.
            leftregion.scroll(0, -Gdx.graphics.getDeltaTime() * speed);
            rightregion.scroll(0, -Gdx.graphics.getDeltaTime() * speed);

        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(leftregion, 0, 0, 120, 800);
        batch.draw(rightregion, 360, 0, 120, 800);
    }

    /**
     * Left rectangle at x 110; getRightBounds returns the right one at x 340.
     */
    public Rectangle getLeftBounds() {
        return leftbound;
    }

    public Rectangle getRightBounds() {
        return rightbound;
    }

}
