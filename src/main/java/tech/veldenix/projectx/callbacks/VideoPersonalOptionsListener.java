package tech.veldenix.projectx.callbacks;

/**
 * The video screen's side of the creator's own options for a post: privacy, description and
 * delete.
 */
public interface VideoPersonalOptionsListener {
    void privacyClicked();

    void descriptionClicked();

    void updateDescriptionInVideoActivity(String newDescription);

    void updatePrivacyInVideoActivity(String newPrivacy);

    void videoDeleted();
}
