package io.branch.referral;

/**
 * Stands in for Branch's error report. The stand-in session never fails, so none is made.
 */
public class BranchError {
    private final String message;

    BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
