package tech.veldenix.projectx.models;

import java.util.List;

/**
 * Gson wrapper of the users in a contacts, follows or followers reply: {"contactList": [...]}.
 */
public class UserInfoListWrapper {

    private List<Contact> contactList;

    public List<Contact> getContactList() {
        return contactList;
    }
}
