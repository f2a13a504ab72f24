/*
 * Holds one contact as greenDAO maps it to a row: a nullable Long key that the database assigns on
 * insert, plus name, phone number, an on-app flag, an internal tag and an image URL.
 * ContactDatabaseModelDao fills the fields through the six-argument constructor when it reads a
 * row. It uses the no-argument constructor and the setters when it refreshes an object that
 * already exists.
 */
package tech.veldenix.projectx.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One contact row kept for contact sync. ContactsRepository keeps at most one row per phone
 * number by deleting the old row before each insert.
 */
@Entity
public class ContactDatabaseModel {

    /**
     * Null until the row is inserted; ContactDatabaseModelDao.updateKeyAfterInsert then stores the
     * new row id here, and hasKey treats a null id as not yet stored.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String phoneNumber;
    /**
     * A primitive, so it is never null; it is stored as 1 or 0 in a NOT NULL column.
     */
    private boolean isPresentOnApp;
    private String internalTag;
    private String imageURL;

    public ContactDatabaseModel(Long id, String name, String phoneNumber, boolean isPresentOnApp,
            String internalTag, String imageURL) {
        this.id = id;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.isPresentOnApp = isPresentOnApp;
        this.internalTag = internalTag;
        this.imageURL = imageURL;
    }

    public ContactDatabaseModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean getIsPresentOnApp() {
        return this.isPresentOnApp;
    }

    public void setIsPresentOnApp(boolean isPresentOnApp) {
        this.isPresentOnApp = isPresentOnApp;
    }

    public String getInternalTag() {
        return this.internalTag;
    }

    public void setInternalTag(String internalTag) {
        this.internalTag = internalTag;
    }

    public String getImageURL() {
        return this.imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
