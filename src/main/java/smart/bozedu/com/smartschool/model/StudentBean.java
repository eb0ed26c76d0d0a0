package smart.bozedu.com.smartschool.model;

import java.io.Serializable;

/**
 * Serializable data holder with fifteen private fields and a getter and setter for each. Fourteen
 * are Strings passed through unchanged; the fifteenth is a boolean flag that starts false. With no
 * constructor declared, the String fields start as null.
 */
public class StudentBean implements Serializable {

    private String zb_id;
    private String user_id;
    private String user_realname;
    private String cm_id;
    private String cm_title;
    private String zb_img;
    private String zb_xh;
    private String area_id1;
    private String area_id2;
    private String area_id3;
    private String sm_id;
    /**
     * Both dateline fields are Strings here, so ordering by them compares text unless they are
     * parsed first.
     */
    private String create_dateline;
    private String modify_dateline;
    private String isdelete;
    /**
     * Not transient, so it is serialized with the other fields and a selected state survives
     * writing the bean out and reading it back.
     */
    private boolean isSelect;

    public String getZb_id() {
        return zb_id;
    }

    public void setZb_id(String zb_id) {
        this.zb_id = zb_id;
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

    public String getZb_img() {
        return zb_img;
    }

    public void setZb_img(String zb_img) {
        this.zb_img = zb_img;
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

    public String getZb_xh() {
        return zb_xh;
    }

    public void setZb_xh(String zb_xh) {
        this.zb_xh = zb_xh;
    }

    /**
     * Under JavaBean naming, isSelect and setSelect describe a boolean property named select, not
     * isSelect, so introspection-based tools see it under that name.
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Each call overwrites the previous value; there is no toggle, so a caller that wants to flip
     * it passes !isSelect().
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
