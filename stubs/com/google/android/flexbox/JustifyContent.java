package com.google.android.flexbox;

/**
 * Stands in for Flexbox's JustifyContent: where a row's items sit when they leave room over.
 * FLEX_START, the default, puts them at the start; CENTER splits the room on both sides.
 */
public interface JustifyContent {
    int FLEX_START = 0;
    int CENTER = 2;
}
