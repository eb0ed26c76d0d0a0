package smart.bozedu.com.smartschool.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder of eighteen request values with a getter and setter each. No method
 * validates, combines or converts them, so the object holds only what the setters a caller invoked
 * put there. Most fields are Strings, including the paging values, flags and times; one is a
 * nested ClassDetailBean, one is a list of Strings and one is an int. Unset reference fields stay
 * null and the int stays 0.
 */
public class RequestBean implements Serializable {

    private String token;
    private String user_id;
    private String cm_id;
    private String zd_kcid;
    private String zd_type;
    /**
     * page and limit are Strings, so a caller with numbers must convert them, e.g.
     * String.valueOf(1) and String.valueOf(20).
     */
    private String page;
    private String limit;
    private String start_time;
    private String end_time;
    private String zd_date;
    private String zd_id;
    /**
     * A String, so its value is compared as text, not as a boolean.
     */
    private String issubmit;
    /**
     * Declared with the raw type ClassDetailBean, so the element type of its list field is
     * unchecked. Serialization needs the whole nested bean and its list elements to be
     * Serializable.
     */
    private ClassDetailBean zhjg_dbjl;
    private List<String> zd_ids;
    /**
     * Defaults to 0 when setZd_all is never called, which cannot be told apart from an explicit 0.
     */
    private int  zd_all;
    private String schoolid;
    private String user_realname;
    private String zz_id;


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCm_id() {
        return cm_id;
    }

    public void setCm_id(String cm_id) {
        this.cm_id = cm_id;
    }

    public String getZd_kcid() {
        return zd_kcid;
    }

    public void setZd_kcid(String zd_kcid) {
        this.zd_kcid = zd_kcid;
    }

    public String getZd_type() {
        return zd_type;
    }

    public void setZd_type(String zd_type) {
        this.zd_type = zd_type;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getZd_date() {
        return zd_date;
    }

    public void setZd_date(String zd_date) {
        this.zd_date = zd_date;
    }

    public String getZd_id() {
        return zd_id;
    }

    public void setZd_id(String zd_id) {
        this.zd_id = zd_id;
    }

    public String getIssubmit() {
        return issubmit;
    }

    public void setIssubmit(String issubmit) {
        this.issubmit = issubmit;
    }

    public ClassDetailBean getZhjg_dbjl() {
        return zhjg_dbjl;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public void setUser_realname(String user_realname) {
        this.user_realname = user_realname;
    }

    public String getZz_id() {
        return zz_id;
    }

    public void setZz_id(String zz_id) {
        this.zz_id = zz_id;
    }

    public void setZhjg_dbjl(ClassDetailBean zhjg_dbjl) {
        this.zhjg_dbjl = zhjg_dbjl;
    }

    public List<String> getZd_ids() {
        return zd_ids;
    }

    /**
     * Keeps the caller's list itself, not a copy, so changes made to that list afterwards are seen
     * through this bean.
     */
    public void setZd_ids(List<String> zd_ids) {
        this.zd_ids = zd_ids;
    }

    public int getZd_all() {
        return zd_all;
    }

    public void setZd_all(int zd_all) {
        this.zd_all = zd_all;
    }
}
