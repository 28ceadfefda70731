package com.dalvebex.car.trcs.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalvebex.car.trcs.Manager.Assetmanage;

public class TrafficCar extends Actor{
    /**
     * Velocity is px/s and only x is used. From rest it takes 480 / 40 = 12 s to reach the cap.
     */
    public static final Vector2 MAXVELOCITX =new Vector2(480, 0);                                        //setting maximum velocity for car
    public static final Vector2 MINVELOCITX =new Vector2(20, 0);                                          // setting minimum velocity for car
    public static final Vector2 ACCELERATION =new Vector2(40, 0);                                         // setting acceleration for car
    public static final Vector2 DECELERATION =new Vector2(-120, 0);                                       // setting deceleration for car
    /**
     * Sprite is 80 x 150. The hitbox built from width/2 and 140 is narrower and shorter.
     */
    private int width=80,hight=150;
    private Vector2 velocity=new Vector2();                                                                // declaration of velocity vector for deltatime*velocity
    private Vector2 position= new Vector2();                                                               //declaration of vector for car position
    private Rectangle bounds;                                                                              // declaration of rectangle for bounds
    private Boolean decelerating;                                                                          // declaration of boolean for deceleration;
    TextureRegion region,hitregion;
    private Boolean hit =false;
    ParticleEffect carpe;
    /**
     * Keeps the caller's Vector2 itself, not a copy, so moving the car also changes the caller's
     * vector. Assetmanage.assetload must have run first so the textures exist.
     */
    public TrafficCar(Vector2 position){                                                              // in parameters x & y position of Player play car
        this.position=position;
        // Hitbox is inset 10 px from the left. At x = 100 it spans 110 to 150, while the sprite
        // spans 100 to 180.
        bounds=new Rectangle(position.x+10,position.y,width/2,140);
        velocity.set(0,0);
        decelerating=false;
        region=new TextureRegion(Assetmanage.tcar);
        hitregion=new TextureRegion(Assetmanage.hittcar);
        carpe=new ParticleEffect();
        // Each car loads its own effect copy. Images referenced by the effect file are looked up
        // in Exdata/.
        carpe.load(Gdx.files.internal("Exdata/tpeff"),Gdx.files.internal("Exdata/"));
        carpe.start();
    }

    public void updatecar(float delta){                                                                                   // in parameters delta time between frames
        // Accelerates only while below 480 px/s. At 60 fps one frame adds 40 / 60 ≈ 0.67 px/s, and
        // the cap can be overshot by up to one frame's gain.
        if(!decelerating && velocity.x<MAXVELOCITX.x)                                                                     // condition to set maximum & minimum velocity
        velocity.add(ACCELERATION.x*delta,ACCELERATION.y*delta);                                                         // adding acceleration to velocity
        // Slows down only while above 20 px/s, so it never drops below about that floor.
        if(decelerating && velocity.x>MINVELOCITX.x)
            velocity.add(DECELERATION.x*delta, DECELERATION.y*delta);                                                    // subtraction deceleration from velocity
            position.add(velocity.x*delta,velocity.y*delta);                                                            //vector addition of velocity and position*delta time
            bounds.set(position.x+10,position.y,width/2,140);                                                                          // setting rectangle for bounds
    }

    /**
     * movecar replaces velocity.x, then updatecar may still add acceleration. For example, movecar
     * 200 at delta 0.016 moves 200.64 × 0.016 ≈ 3.21 px.
     */
    public void Controlcar(float delta,float movecar){                                                                   //in parameters delta time and velocity.x
        velocity.x=movecar;                                                                                       //setting velocity,x to movecar
        updatecar(delta);                                                                                         //calling updatecar to move player play car
    }
    /**
     * Hit stays true once set, since nothing in this class clears it.
     */
    public void hitTcar(){
        hit =true;
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {                                                                  //in parameters batch through all the sprite and gfx are drawn and parentAlpha to give parent transparency
       super.draw(batch, parentAlpha);                                                                                  // super class draw method call
        // Leaves this tint set on the batch for whatever is drawn after the car.
        batch.setColor(getColor().r,getColor().g,getColor().b,getColor().a*parentAlpha);
        if(Gdx.input.isTouched()){
            // The effect is drawn only while the screen is touched, 60 px right of the car's x.
            carpe.setPosition(position.x+60,position.y);
            carpe.draw(batch,Gdx.graphics.getDeltaTime());
        }
        if(hit) {
            // Rotation pivots on the sprite centre (40, 75).
            batch.draw(hitregion, position.x, position.y, width / 2, hight / 2, width, hight, 1, 1, getRotation());
        }else{
            batch.draw(region, position.x, position.y, width / 2, hight / 2, width, hight, 1, 1, getRotation());
        }

    }
    public void dispose() {
        carpe.dispose();
    }
    public Rectangle getBounds() {                                         // accessor for the collision bounds

        return bounds;
    }


}
