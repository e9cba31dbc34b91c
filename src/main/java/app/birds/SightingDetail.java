package app.birds;

import com.telvelix.mybirds.model.entities.Bird;

import java.util.ArrayList;
import java.util.List;

public class SightingDetail {

    private Bird bird;
    private Bird mate;
    private final List photos = new ArrayList();
    private final List sounds = new ArrayList();
    private final List comments = new ArrayList();
    private final List links = new ArrayList();
    private final List tags = new ArrayList();
    private Long recordId;
    private Long placeId;
    private Long stageId;

    public Long getRecordId() {
        return this.recordId;
    }

    public Bird getBird() {
        return this.bird;
    }

    public Long getBirdId() {
        return this.bird == null ? null : this.bird.getId();
    }

    public List getComments() {
        return this.comments;
    }

    public Long getPlaceId() {
        return this.placeId;
    }

    public List getTags() {
        return this.tags;
    }

    public List getLinks() {
        return this.links;
    }

    public Bird getMate() {
        return this.mate;
    }

    public Long getMateId() {
        return this.mate == null ? null : this.mate.getId();
    }

    public List getSounds() {
        return this.sounds;
    }

    public Long getStageId() {
        return this.stageId;
    }

    public List getPhotos() {
        return this.photos;
    }

    public void setRecordId(Long long1) {
        this.recordId = long1;
    }

    public void setBird(Bird bird) {
        this.bird = bird;
    }

    public void setPlaceId(Long long1) {
        this.placeId = long1;
    }

    public void setMate(Bird mate) {
        this.mate = mate;
    }

    public void setStageId(Long long1) {
        this.stageId = long1;
    }
}
