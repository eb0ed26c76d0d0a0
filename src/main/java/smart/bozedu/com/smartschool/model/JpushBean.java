package smart.bozedu.com.smartschool.model;

import java.io.Serializable;

/**
 * Serializable holder of three String values with matching getters and setters; the field names
 * start with capitals, while the accessors follow standard getX/setX naming.
 */
public class JpushBean implements Serializable {

    private String Model;
    private String Type;
    private String Id;

    public String getModel() {
        return Model;
    }

    public void setModel(String Model) {
        this.Model = Model;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }
}
