/*
 * Singleton holding the current login map, which starts empty. getLoginData returns the stored map
 * itself, and setLoginData swaps in the given map.
 */
package com.calvevia.sdk.login;

import java.util.HashMap;
import java.util.Map;

public class LoginManager {
    private static LoginManager sInstance;
    private Map<String, Object> loginData = new HashMap<>();

    public synchronized static LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    public Map<String, Object> getLoginData() {
        return loginData;
    }

    public void setLoginData(Map<String, Object> loginData) {
        this.loginData = loginData;
    }
}
