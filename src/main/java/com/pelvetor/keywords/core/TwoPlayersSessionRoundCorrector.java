/*
 * Declares an empty public class that holds no state and defines no methods.
 */
package com.pelvetor.keywords.core;

public class TwoPlayersSessionRoundCorrector {
}
