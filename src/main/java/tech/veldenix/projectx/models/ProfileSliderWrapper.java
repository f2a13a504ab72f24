package tech.veldenix.projectx.models;

import java.util.List;

/**
 * Gson wrapper of the recommended profiles reply: {"userInfoList": [...]}.
 */
public class ProfileSliderWrapper {

    private List<UserInfo> userInfoList;

    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }
}
