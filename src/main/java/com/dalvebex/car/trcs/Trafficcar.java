/*
 * Game entry point: the constructor hands the platform listener to GameManager, create loads
 * assets through Assetmanage before showing ManuScreen, and dispose releases them.
 */
package com.dalvebex.car.trcs;

import com.badlogic.gdx.Game;
import com.dalvebex.car.trcs.Manager.Assetmanage;
import com.dalvebex.car.trcs.Manager.GameManager;
import com.dalvebex.car.trcs.Manager.TrafficcarInterface;

public class Trafficcar extends Game {
    public Trafficcar(TrafficcarInterface trafficcarInterface) {
        GameManager.getInstance().setGameEventListener(trafficcarInterface);
    }

    @Override
    public void create() {
        Assetmanage.assetload();
        setScreen(new ManuScreen(this));

    }

    public void dispose() {
        Assetmanage.dispose();
    }
}
