package smart.bozedu.com.smartschool.model;

import java.io.Serializable;

/**
 * Plain serializable data holder with twelve private fields. Each field is read and written only
 * through its own public getter and setter, with no validation, conversion or logic between them.
 * No constructor is declared, so every field starts as null. Java serialization writes every
 * non-transient field, so each stored value must itself be Serializable for writeObject to
 * succeed.
 */
public class ClassBean implements Serializable {

    private String zb_id;
    private String user_id;
    private String user_realname;
    private String cm_id;
    private String cm_title;
    private String area_id1;
    private String area_id2;
    private String area_id3;
    private String sm_id;
    private String create_dateline;
    /**
     * Typed as Object rather than String, unlike the other fields, so it can hold any value type
     * and reading it back needs a cast. A value that is not Serializable makes serialization of
     * the whole bean fail with NotSerializableException.
     */
    private Object modify_dateline;
    private String isdelete;

    public String getZb_id() {
        return zb_id;
    }

    public void setZb_id(String zb_id) {
        this.zb_id = zb_id;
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

    public String getCm_id() {
        return cm_id;
    }

    public void setCm_id(String cm_id) {
        this.cm_id = cm_id;
    }

    public String getCm_title() {
        return cm_title;
    }

    public void setCm_title(String cm_title) {
        this.cm_title = cm_title;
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

    public Object getModify_dateline() {
        return modify_dateline;
    }

    public void setModify_dateline(Object modify_dateline) {
        this.modify_dateline = modify_dateline;
    }

    /**
     * Held as a String, so any check on it is a text comparison, not a boolean test.
     */
    public String getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }
}
