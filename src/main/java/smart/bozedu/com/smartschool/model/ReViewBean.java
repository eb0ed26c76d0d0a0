package smart.bozedu.com.smartschool.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable data holder with nine fields and plain getters and setters. Its dbjl field is a
 * list of ReViewBean, so one instance can hold further instances nested to any depth.
 */
public class ReViewBean implements Serializable {

    private String zd_id;
    private String cm_id;
    private String cm_title;
    private String zd_title;
    private String title;
    /**
     * An int, so an unset value reads 0 and cannot be told apart from a real 0. zd_shzt_title is a
     * separate String with no link enforced here.
     */
    private int zd_shzt;
    private String zd_kcid;
    private String zd_shzt_title;
    /**
     * Serializing an instance also serializes every nested bean in this list. Java serialization
     * records an object it has already written as a back reference, so a bean that appears twice
     * is written once.
     */
    private List<ReViewBean> dbjl;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZd_id() {
        return zd_id;
    }

    public void setZd_id(String zd_id) {
        this.zd_id = zd_id;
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


    public String getZd_title() {
        return zd_title;
    }

    public void setZd_title(String zd_title) {
        this.zd_title = zd_title;
    }

    public String getZd_shzt_title() {
        return zd_shzt_title;
    }

    public void setZd_shzt_title(String zd_shzt_title) {
        this.zd_shzt_title = zd_shzt_title;
    }

    public List<ReViewBean> getDbjl() {
        return dbjl;
    }

    public void setDbjl(List<ReViewBean> dbjl) {
        this.dbjl = dbjl;
    }
}
