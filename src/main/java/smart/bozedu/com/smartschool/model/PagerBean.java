package smart.bozedu.com.smartschool.model;

import java.io.Serializable;
import java.util.List;

/**
 * Generic serializable container for one response. It holds three paging counters, a list of
 * items, two single items and a second list, all of the same element type T. The accessors store
 * and return references unchanged.
 */
public class PagerBean<T> implements Serializable {

    /**
     * The paging counters are Strings, so any arithmetic needs parsing first. For example,
     * page_now "2" and total_page "5" must become ints before a test of page < total.
     */
    private String page_now;
    private String total_page;
    private String total_rows;
    private List<T> page_data;
    private T field_default;
    private T one_info;
    private List<T> dbjl;
    public String getPage_now() {
        return page_now;
    }

    public void setPage_now(String page_now) {
        this.page_now = page_now;
    }

    public String getTotal_page() {
        return total_page;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    public String getTotal_rows() {
        return total_rows;
    }

    public void setTotal_rows(String total_rows) {
        this.total_rows = total_rows;
    }

    public List<T> getPage_data() {
        return page_data;
    }

    public void setPage_data(List<T> page_data) {
        this.page_data = page_data;
    }

    public T getField_default() {
        return field_default;
    }

    public void setField_default(T field_default) {
        this.field_default = field_default;
    }

    public T getOne_info() {
        return one_info;
    }

    public void setOne_info(T one_info) {
        this.one_info = one_info;
    }

    public List<T> getDbjl() {
        return dbjl;
    }

    public void setDbjl(List<T> dbjl) {
        this.dbjl = dbjl;
    }
}
