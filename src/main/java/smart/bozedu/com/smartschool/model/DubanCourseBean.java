package smart.bozedu.com.smartschool.model;

import java.io.Serializable;

/**
 * Plain serializable data holder with eleven private String fields, each exposed through a getter
 * and setter that pass the value through unchanged. Because every field is a String, the start and
 * end times and both dateline fields carry no type checking, so any comparison or arithmetic needs
 * parsing by the caller first. No constructor is declared, so a new instance has every field null
 * until it is set.
 */
public class DubanCourseBean implements Serializable {

    private String zd_kcid;
    private String zd_title;
    /**
     * Kept as plain Strings; nothing here checks that the start time comes before the end time or
     * that either one parses.
     */
    private String zd_starttime;
    private String zd_endtime;
    private String area_id1;
    private String area_id2;
    private String area_id3;
    private String sm_id;
    private String create_dateline;
    private String modify_dateline;
    /**
     * Stored as a String, so a test on it compares text rather than a boolean.
     */
    private String isdelete;

    public String getZd_kcid() {
        return zd_kcid;
    }

    public void setZd_kcid(String zd_kcid) {
        this.zd_kcid = zd_kcid;
    }

    public String getZd_title() {
        return zd_title;
    }

    public void setZd_title(String zd_title) {
        this.zd_title = zd_title;
    }

    public String getZd_starttime() {
        return zd_starttime;
    }

    public void setZd_starttime(String zd_starttime) {
        this.zd_starttime = zd_starttime;
    }

    public String getZd_endtime() {
        return zd_endtime;
    }

    public void setZd_endtime(String zd_endtime) {
        this.zd_endtime = zd_endtime;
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
