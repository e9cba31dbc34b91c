package app.birds;

import android.content.Context;
import android.text.TextUtils;

import com.telvelix.mybirds.R;

import java.util.Date;

public class Observation {

    private Long observationId;
    private Long speciesId;
    private String label;
    private String subtitle;
    private String city;
    private String region;
    private String comment;
    private Integer quantity;
    private Integer rank;
    private int count;
    private Date date;
    private Long timestamp;
    private Long fallbackTimestamp;

    private String formatLocation(final Context context) {
        return TextUtils.isEmpty(region) ? city : context.getString(R.string.region, city, region);
    }

    private String formatLabel(final Context context) {
       return TextUtils.isEmpty(subtitle) ? context.getString(R.string.place_label, this.label) :
               context.getString(R.string.place_label_subtitle, this.label, this.subtitle);
    }

    public Long getObservationId() {
        return observationId;
    }

    public int getCount() {
        return count;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Date getDate() {
        return date;
    }

    public String getDisplayText(final Context context) {
        return label == null ? formatLocation(context) : formatLabel(context);

    }

    public Long getEffectiveTimestamp() {
        return this.timestamp != null ? this.timestamp : this.fallbackTimestamp;
    }

    public Integer getRank() {
        return rank;
    }

    public Long getSpeciesId() {
        return speciesId;
    }

    public String getComment() {
        return comment;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setObservationId(Long id) {
        this.observationId = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setQuantity(Integer testQuantity) {
        this.quantity = testQuantity;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setFallbackTimestamp(Long timestamp) {
        this.fallbackTimestamp = timestamp;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setSpeciesId(Long speciesId) {
        this.speciesId = speciesId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
