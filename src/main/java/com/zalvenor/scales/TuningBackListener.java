/*
 * When the tuning screen's OK button fires, returns the game to the menu screen, the same target
 * as that screen's Back and Delete keys.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * OK button handler on the tuning screen: returns to the menu screen.
 */
class TuningBackListener extends ChangeListener {

    final TuningScreen screen;
    private final ScalesGame game;

    TuningBackListener(TuningScreen aScreen, ScalesGame aGame) {
        screen = aScreen;
        game = aGame;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        game.setScreen(game.menuScreen);
    }

}
