package smart.bozedu.com.smartschool.model;

/**
 * Reply of the file upload: where the stored file is served.
 */
public class UploadResult {
    private String url;

    public String getUrl() {
        return url;
    }
}
