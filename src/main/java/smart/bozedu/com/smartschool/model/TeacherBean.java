package smart.bozedu.com.smartschool.model;

import java.io.Serializable;

/**
 * Plain serializable data holder with eleven private String fields, each with a getter and setter
 * that store and return the value unchanged. No method checks or converts anything, so nulls,
 * empty strings and malformed values pass straight through to whoever reads them. With no
 * constructor declared, every field is null until set.
 */
public class TeacherBean implements Serializable {

    private String zz_id;
    private String user_id;
    private String user_realname;
    /**
     * Kept as a String with no format or range check; any parsing is left to the reader.
     */
    private String zz_zrrq;
    private String area_id1;
    private String area_id2;
    private String area_id3;
    private String sm_id;
    private String create_dateline;
    /**
     * Like create_dateline, a String, so comparing two values orders them character by character;
     * "9" sorts after "10" unless both are parsed to numbers first.
     */
    private String modify_dateline;
    /**
     * Its value is text, so a check against it is a string comparison.
     */
    private String isdelete;

    public String getZz_id() {
        return zz_id;
    }

    public void setZz_id(String zz_id) {
        this.zz_id = zz_id;
    }

    public String getZz_zrrq() {
        return zz_zrrq;
    }

    public void setZz_zrrq(String zz_zrrq) {
        this.zz_zrrq = zz_zrrq;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public void setUser_realname(String user_realname) {
        this.user_realname = user_realname;
    }

    public String getArea_id1() {
        return area_id1;
    }

    public void setArea_id1(String area_id1) {
        this.area_id1 = area_id1;
    }

    public String getArea_id2() {
        return area_id2;
    }

    public void setArea_id2(String area_id2) {
        this.area_id2 = area_id2;
    }

    public String getArea_id3() {
        return area_id3;
    }

    public void setArea_id3(String area_id3) {
        this.area_id3 = area_id3;
    }

    public String getSm_id() {
        return sm_id;
    }

    public void setSm_id(String sm_id) {
        this.sm_id = sm_id;
    }

    public String getCreate_dateline() {
        return create_dateline;
    }

    public void setCreate_dateline(String create_dateline) {
        this.create_dateline = create_dateline;
    }

    public String getModify_dateline() {
        return modify_dateline;
    }

    public void setModify_dateline(String modify_dateline) {
        this.modify_dateline = modify_dateline;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }
}
