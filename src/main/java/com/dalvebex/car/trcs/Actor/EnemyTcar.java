/*
 * Enemy traffic car that falls down the screen, showing one of the loaded car textures chosen at
 * random. On each unpaused act it counts seconds and picks a speed from the elapsed-time tier and
 * from whether the screen is touched. It then moves the car straight down or diagonally, depending
 * on its spawn x, and refreshes the collision rectangle that getBounds hands out. The car is drawn
 * at its own position vector, not at the actor's x and y.
 */
package com.dalvebex.car.trcs.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalvebex.car.trcs.Manager.Assetmanage;
import com.dalvebex.car.trcs.Manager.GameManager;
import com.dalvebex.car.trcs.Manager.Stategame;

import java.util.Random;

public class EnemyTcar extends Actor {
    private Rectangle bounds = new Rectangle();
    private float timer, speed;
    /**
     * nextInt(NUM) picks 0 to 6, so Assetmanage.enemycars needs at least NUM entries.
     */
    private int time, width = 80, hight = 140,NUM = 7;
    private final Random rndvalue = new Random();
    private final Texture enemyTcar[];
    float x;
    int type;
    Vector2 position;
    TextureRegion region;

    public EnemyTcar(float x, float y) {
        setWidth(width);
        setHeight(hight);
        setY(y);
        this.x = x;
        position = new Vector2(x, y);
        // All NUM textures (Tcar1 to Tcar7) are loaded once by Assetmanage; each car draws the one
        // picked at random.
        enemyTcar = Assetmanage.enemycars;
        type = rndvalue.nextInt(NUM);
        region = new TextureRegion(enemyTcar[type]);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (GameManager.getInstance().getGameState() != Stategame.PAUSE) {
            // timer climbs 2 per second from -1 back up to 1, so time gains one per second after
            // the first step at 0.5 s. A time of exactly 60 uses the first tier.
            timer += delta * 2f;
            if (timer >= 1) {
                time++;
                timer = -1f;
            }
            if (time <= 60) {
                if (Gdx.input.isTouched()) {
                    speed = 5;
                } else {
                    speed = 2;
                }
            } else if (time >= 60 && time <= 120) {
                if (Gdx.input.isTouched()) {
                    speed = 7;
                } else {
                    speed = 4;
                }
            } else {
                if (Gdx.input.isTouched()) {
                    speed = 8;
                } else {
                    speed = 4f;
                }
            }

            // Exact float match on spawn x. A car at 141 drifts right, a car at 251 drifts left.
            if(x==141){
                upleftTcar(speed * delta, -delta * speed);
            }
            else if(x==251){
                uprightTcar(-delta * speed);
            }
            else{

                updateTcar(-delta * speed);
                 }

        }
    }
    private void updateTcar(float step) {
        // step is negative, so y drops by 140 times speed per second; at speed 2 that is 280 px/s.
        // bounds is 10 px narrower than the image and stays empty until the first unpaused frame.
        position.add(0,getHeight() *step);
        bounds.set(position.x, position.y,width-10, hight);
    }
    private void uprightTcar(float step) {
        position.add((step * 18) ,getHeight() * (step));
        bounds.set(position.x, position.y,width-10, hight);
    }
    private void upleftTcar(float xstep, float ystep) {
        position.add((xstep *18) ,getHeight() * (ystep));
        bounds.set(position.x, position.y,width-10, hight);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // An origin at (width, hight) makes any rotation pivot on the top-right corner.
        batch.draw(region, position.x, position.y, width, hight, width, hight, 1, 1, getRotation());
    }
    public Rectangle getBounds() {
        return bounds;
    }
}
