package com.pelvetor.keywords.core;

import java.util.Random;

/**
 * Draws the letter of a round: one of A to Z, each as likely as the others.
 */
public class RandomLetterChooser {
    private final Random random = new Random();

    public String getRandomLetter() {
        return String.valueOf((char) ('A' + random.nextInt(26)));
    }
}
