/*
 * Declares one callback that takes a message string about wrong data.
 */
package tech.veldenix.projectx.callbacks;

public interface DetailActivityListener {
    void showDataWrongToast(String message);
}
