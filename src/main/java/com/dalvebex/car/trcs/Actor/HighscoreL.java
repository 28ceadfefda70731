/*
 * Highscore label that rises from y 200 to 500 over 2 s, then slides to (480, 400) over 1 s, and
 * removes itself from its stage shortly after the move ends.
 */
package com.dalvebex.car.trcs.Actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.dalvebex.car.trcs.Manager.Assetmanage;

public class HighscoreL extends Actor {
    float timer, seconds;
    Texture texture;

    public HighscoreL() {
        setWidth(150);
        setHeight(150);
        setX(160);
        setY(200);
        texture = Assetmanage.highscorelabel;
        // Both moves keep the 150 by 150 size, and the second move starts only once the first
        // finishes at 2 s.
        SequenceAction highscorelabel = Actions.sequence(Actions.moveTo(getX(), 500, 2), Actions.moveTo(480, 400, 1));
        addAction(highscorelabel);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // At 5 per second, floor(timer) passes 15 at 3.2 s and the label removes itself.
        timer += 5 * delta;
        seconds += 1 * delta;
        if (getint() > 15) {
            remove();
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }

    private int getint() {
        return (int) Math.floor(timer);
    }
}
