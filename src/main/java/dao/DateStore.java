package dao;

import java.util.List;

/** The single days of treatments. */
public interface DateStore {

    void deleteByTreatmentId(Long treatmentId);

    void saveAll(List treatmentDates);
}
