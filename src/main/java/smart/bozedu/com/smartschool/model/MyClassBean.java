package smart.bozedu.com.smartschool.model;

import java.io.Serializable;

/**
 * Plain serializable data holder with thirteen private String fields, each read and written only
 * through its own getter and setter, with no checks or conversion. It has no behaviour of its own,
 * so every value a caller sets is returned exactly as given, including null or an empty string.
 * With no constructor declared, all fields start as null.
 */
public class MyClassBean implements Serializable {

    private String zbb_id;
    private String cm_id;
    private String cm_title;
    /**
     * id_type and id_no are independent Strings; nothing here ties a value of one to a valid value
     * of the other.
     */
    private String id_type;
    private String id_no;
    private String user_realname;
    private String  area_id1;
    private String area_id2;
    private String area_id3;
    private String sm_id;
    /**
     * Both dateline fields are Strings, unlike the long timestamps in ClassDetailBean, so
     * comparing or sorting by them needs parsing first. Sorting the raw text orders by characters,
     * so "9" lands after "10".
     */
    private String create_dateline;
    private String modify_dateline;
    /**
     * Kept as a String; checks on it compare text.
     */
    private String isdelete;


    public String getZbb_id() {
        return zbb_id;
    }

    public void setZbb_id(String zbb_id) {
        this.zbb_id = zbb_id;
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

    public String getId_type() {
        return id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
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
