package app.birds;

import java.util.Date;

public class Article {

    private Long key;
    private String name;
    private String title;
    private String subtitle;
    private String author;
    private Date expires;
    private Date startDate;
    private Long total;
    private String note;
    private String description;
    private Integer level;
    private Date created;
    private Date updated;
    private Date deleted;

    public void setDeleted(Date deleted) {
        this.deleted = deleted;
    }

    public String getName() {
        return this.name;
    }

    public Date getExpires() {
        return this.expires;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public Long getTotal() {
        return this.total;
    }

    public String getNote() {
        return this.note;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getDescription() {
        return this.description;
    }

    public Date getCreated() {
        return this.created;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public Date getUpdated() {
        return this.updated;
    }

    public Integer getLevel() {
        return this.level;
    }

    public Date getDeleted() {
        return this.deleted;
    }

    //setter
    public void setName(String str) {
        this.name = str;
    }

    public void setExpires(Date expires) {
        this.expires = expires;
    }

    public void setStartDate(Date date) {
        this.startDate = date;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public void setNote(String str) {
        this.note = str;
    }

    public void setAuthor(String str) {
        this.author = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setCreated(Date date) {
        this.created = date;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setSubtitle(String str) {
        this.subtitle = str;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public void setUpdated(Date date) {
        this.updated = date;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
