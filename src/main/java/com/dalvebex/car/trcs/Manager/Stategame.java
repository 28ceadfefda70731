package com.dalvebex.car.trcs.Manager;

/**
 * GameManager's gameState stays null until setGameState is first called.
 */
public enum Stategame {                                                    // Enum for game state
    PAUSE,
    OVER,
    RESUME
}
