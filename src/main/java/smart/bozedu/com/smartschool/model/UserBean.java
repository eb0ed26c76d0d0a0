/*
 * Holds the user id, school id, real name and session token from the login reply; it has only
 * getters, so whatever builds it sets the fields directly.
 */
package smart.bozedu.com.smartschool.model;

/**
 * The logged-in user as the login reply gives it.
 */
public class UserBean {
    private String user_id;
    private String schoolid;
    private String user_realname;
    private String token;

    public String getUser_id() {
        return user_id;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public String getToken() {
        return token;
    }
}
