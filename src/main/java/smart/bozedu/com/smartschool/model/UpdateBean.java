package smart.bozedu.com.smartschool.model;

/**
 * Update info: the tip to show, force 1 for a forced update, and the file's URL.
 */
public class UpdateBean {
    private String tip;
    private int force;
    private String url;

    public String getTip() {
        return tip;
    }

    public int getForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }
}
