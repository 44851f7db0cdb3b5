/*
 * Declares the receiver that AdManager.updateScore posts the parsed balance to.
 */
package com.game.download;

/**
 * Receives the points balance that the ad server holds.
 */
public interface ConfigListener {

    void setScore(int score);
}
