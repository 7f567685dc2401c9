/*
 * A two-valued enum with the constants RED and OTHER.
 */
package com.eric.revill.event;

public enum RouletteResult {
    RED,
    OTHER
}
