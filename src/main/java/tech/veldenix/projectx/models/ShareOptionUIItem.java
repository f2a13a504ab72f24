package tech.veldenix.projectx.models;

/**
 * One row of the share-options list: its label and its icon's drawable resource.
 */
public class ShareOptionUIItem {

    public final String text;
    public final int icon;

    public ShareOptionUIItem(String text, int icon) {
        this.text = text;
        this.icon = icon;
    }

    /**
     * The list's adapter shows each item through toString, so this is the row's label.
     */
    @Override
    public String toString() {
        return text;
    }
}
