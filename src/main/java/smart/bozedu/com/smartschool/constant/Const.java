/*
 * Shared strings. AbsDubanFragment passes FROM_BUDENGJI or FROM_DENGJI under the FROM intent
 * extra.
 */
package smart.bozedu.com.smartschool.constant;

public interface Const {

    String FROM = "from";
    String FROM_BUDENGJI = "from_budengji";
    String FROM_DENGJI = "from_dengji";
    String REFRESH_DUBAN_LIST = "refresh_duban_list";

    String JIA_GAO = "jia_gao";

}
