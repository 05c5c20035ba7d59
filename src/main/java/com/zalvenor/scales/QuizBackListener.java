package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * OK button handler on the tuning screen: returns to the game screen.
 */
class QuizBackListener extends ChangeListener {

    final QuizScreen screen;
    private final ScalesGame game;

    QuizBackListener(QuizScreen aScreen, ScalesGame aGame) {
        screen = aScreen;
        game = aGame;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        game.setScreen(game.gameScreen);
    }

}
