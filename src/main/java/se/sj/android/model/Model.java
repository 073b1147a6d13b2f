package se.sj.android.model;

/**
 * Base model class.
 */
public class Model {
    /**
     * Row id kept by Cupboard; null until the entity has been stored, and the parcel wrapper
     * writes -1 for it in that case.
     */
    public Long _id;
}
