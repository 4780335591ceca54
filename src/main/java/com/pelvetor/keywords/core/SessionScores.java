package com.pelvetor.keywords.core;

/**
 * All fields are static, so every instance and every static call share one set of scores.
 */
public class SessionScores {

    private static boolean newSession;
    private static int firstRoundScore;
    private static int secondRoundScore;
    private static int thirdRoundScore;

    /**
     * Any new instance resets all three scores to -1 for every user of the class and leaves newSession as
     * it is. Before the first construction the scores are Java's default 0.
     */
    public SessionScores(){

        firstRoundScore = -1;
        secondRoundScore = -1;
        thirdRoundScore = -1;
    }

    public static boolean isNewSession() {
        return newSession;
    }

    public static void setNewSession(boolean newSession) {
        SessionScores.newSession = newSession;
    }

    public static int getFirstRoundScore() {
        return firstRoundScore;
    }

    public static void setFirstRoundScore(int firstRoundScore) {
        SessionScores.firstRoundScore = firstRoundScore;
    }

    public static int getSecondRoundScore() {
        return secondRoundScore;
    }

    public static void setSecondRoundScore(int secondRoundScore) {
        SessionScores.secondRoundScore = secondRoundScore;
    }

    public static int getThirdRoundScore() {
        return thirdRoundScore;
    }

    public static void setThirdRoundScore(int thirdRoundScore) {
        SessionScores.thirdRoundScore = thirdRoundScore;
    }
}
