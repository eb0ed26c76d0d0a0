/*
 * Carries the name and password of one login attempt; it has only setters, so its fields are read
 * by whatever serializes it.
 */
package smart.bozedu.com.smartschool.model;

/**
 * Login request body.
 */
public class UserRequestBean {
    private String user_name;
    private String user_password;

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }
}
