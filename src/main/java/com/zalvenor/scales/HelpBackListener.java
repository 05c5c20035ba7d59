package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * OK button handler: any change event returns to the menu screen.
 */
class HelpBackListener extends ChangeListener {

    final HelpScreen screen;
    private final ScalesGame game;

    HelpBackListener(HelpScreen aScreen, ScalesGame aGame) {
        screen = aScreen;
        game = aGame;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        game.setScreen(game.menuScreen);
    }

}
