package io.branch.referral.util;

/**
 * Stands in for Branch's link properties: the channel, feature and parameters a shared link
 * carries. The stand-in makes no links, so nothing is kept.
 */
public class LinkProperties {
    public LinkProperties setChannel(String channel) {
        return this;
    }

    public LinkProperties setFeature(String feature) {
        return this;
    }

    public LinkProperties addControlParameter(String key, String value) {
        return this;
    }
}
