/*
 * Plain data holder for one platform entry: title, icon URL, remark, catalog and code, each with
 * its own getter and setter. The catalog drives grouping and ordering. SectionComparator needs it
 * non-null, and PlatformSectionAdapter also needs it non-empty, because it reads the first
 * character.
 */
package unnamed;

public class PlatformItem {
    private String title;
    private String iconUrl;
    private String remark;
    private String catalog;
    private String code;
    public String getTitle() {
        return title;
    }
    public String getIconUrl() {
        return iconUrl;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getCatalog() {
        return catalog;
    }
    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getRemark() {
        return remark;
    }
}
