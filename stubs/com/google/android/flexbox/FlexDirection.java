package com.google.android.flexbox;

/**
 * Stands in for Flexbox's FlexDirection: the axis items are laid along. Only rows are used.
 */
public interface FlexDirection {
    int ROW = 0;
}
