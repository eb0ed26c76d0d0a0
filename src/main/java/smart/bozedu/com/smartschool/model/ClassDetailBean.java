package smart.bozedu.com.smartschool.model;

import java.io.Serializable;
import java.util.List;

/**
 * Generic serializable data holder with seventeen private fields and a public getter and setter
 * for each, passing values in and out unchanged. The type parameter T only fixes the element type
 * of the one list field. Because generics are erased, the runtime object does not know T: the list
 * holds whatever the code that filled it put there. Until a setter is called, the String and List
 * fields are null, the int is 0 and both longs are 0.
 */
public class ClassDetailBean<T> implements Serializable {

    private String zd_id;
    private String cm_title;
    private String zd_ydrs;
    private String zd_tqjz;
    private String zd_img;
    /**
     * Held as an int, while zd_shzt_title is a separate String; the two are independent fields and
     * nothing here keeps them consistent.
     */
    private int zd_shzt;
    private String zd_kcid;
    private String zd_title;
    private String cm_id;
    private String zd_date;
    private String zd_shzt_title;
    /**
     * These two timestamps are longs here, unlike the String dateline fields in the other beans,
     * so an unset value reads as 0 rather than null.
     */
    private long create_dateline;
    private long modify_dateline;
    private String zd_wdrs;
    /**
     * For the bean to serialize, the list and each of its elements must be Serializable.
     */
    private List<T> zd_wdxs;
    private String zd_starttime;
    private String zd_endtime;


    public String getZd_id() {
        return zd_id;
    }

    public void setZd_id(String zd_id) {
        this.zd_id = zd_id;
    }

    public String getCm_title() {
        return cm_title;
    }

    public void setCm_title(String cm_title) {
        this.cm_title = cm_title;
    }

    public String getZd_ydrs() {
        return zd_ydrs;
    }

    public void setZd_ydrs(String zd_ydrs) {
        this.zd_ydrs = zd_ydrs;
    }

    public String getZd_tqjz() {
        return zd_tqjz;
    }

    public void setZd_tqjz(String zd_tqjz) {
        this.zd_tqjz = zd_tqjz;
    }

    public String getZd_img() {
        return zd_img;
    }

    public void setZd_img(String zd_img) {
        this.zd_img = zd_img;
    }

    public int getZd_shzt() {
        return zd_shzt;
    }

    public void setZd_shzt(int zd_shzt) {
        this.zd_shzt = zd_shzt;
    }

    public String getZd_kcid() {
        return zd_kcid;
    }

    public void setZd_kcid(String zd_kcid) {
        this.zd_kcid = zd_kcid;
    }

    public List<T> getZd_wdxs() {
        return zd_wdxs;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getZd_wdxs.
     */
    public void setZd_wdxs(List<T> zd_wdxs) {
        this.zd_wdxs = zd_wdxs;
    }

    public String getZd_title() {
        return zd_title;
    }

    public void setZd_title(String zd_title) {
        this.zd_title = zd_title;
    }

    public String getCm_id() {
        return cm_id;
    }

    public void setCm_id(String cm_id) {
        this.cm_id = cm_id;
    }

    public String getZd_date() {
        return zd_date;
    }

    public void setZd_date(String zd_date) {
        this.zd_date = zd_date;
    }

    public String getZd_shzt_title() {
        return zd_shzt_title;
    }

    public void setZd_shzt_title(String zd_shzt_title) {
        this.zd_shzt_title = zd_shzt_title;
    }

    public long getCreate_dateline() {
        return create_dateline;
    }

    public void setCreate_dateline(long create_dateline) {
        this.create_dateline = create_dateline;
    }

    public long getModify_dateline() {
        return modify_dateline;
    }

    public void setModify_dateline(long modify_dateline) {
        this.modify_dateline = modify_dateline;
    }

    public String getZd_wdrs() {
        return zd_wdrs;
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

    public void setZd_wdrs(String zd_wdrs) {
        this.zd_wdrs = zd_wdrs;
    }
}
