package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ContinueListener extends ChangeListener {


    final PracticeScreen screen;
    private final ScalesGame game;

    ContinueListener(PracticeScreen aScreen, ScalesGame aGame) {
        screen = aScreen;
        game = aGame;
    }


    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The completion flag is cleared before clearMarks so render keeps the summary hidden.
        screen.continueButton.setVisible(false);
        game.settings.setInputLocked(false);
        game.settings.clearMarks();
    }

}
