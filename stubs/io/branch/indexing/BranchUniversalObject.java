package io.branch.indexing;

import android.content.Context;

import io.branch.referral.util.LinkProperties;

/**
 * Stands in for Branch's content object, from which short share links are made. There is no
 * Branch service to make them, so getShortUrl answers null, as the real one does when it fails.
 */
public class BranchUniversalObject {
    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        return this;
    }

    public String getShortUrl(Context context, LinkProperties linkProperties) {
        return null;
    }
}
