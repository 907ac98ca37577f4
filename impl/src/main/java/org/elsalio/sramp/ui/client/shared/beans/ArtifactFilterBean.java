/*
 * Gathers the settings of one artifact search as plain fields, each read and written through an
 * accessor with no validation. A From date later than its To date, or a null origin, is stored as
 * given. The two maps start empty and their getters hand back the live maps, so a caller fills
 * them in place, as the filter test does before its round trip.
 */
package org.elsalio.sramp.ui.client.shared.beans;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jboss.errai.common.client.api.annotations.Portable;

/**
 * The filter settings of an artifact search.
 */
@Portable
public class ArtifactFilterBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String artifactType;
    private Date dateCreatedFrom;
    private Date dateCreatedTo;
    private Date dateModifiedFrom;
    private Date dateModifiedTo;
    private String createdBy;
    private String lastModifiedBy;
    private ArtifactOriginEnum origin;
    /**
     * Maps a classifier group name to the set of values wanted for it. The test keys it by
     * "regions" with one URI, and the set keeps each value only once.
     */
    private Map<String, Set<String>> classifiers = new HashMap<String, Set<String>>();
    /**
     * Maps a custom property name to its value. Because it is a HashMap, a second put for the same
     * name replaces the first.
     */
    private Map<String, String> customProperties = new HashMap<String, String>();

    /**
     * Constructor.
     */
    public ArtifactFilterBean() {
    }

    public String getArtifactType() {
        return artifactType;
    }

    public void setArtifactType(String artifactType) {
        this.artifactType = artifactType;
    }

    public Date getDateCreatedFrom() {
        return dateCreatedFrom;
    }

    public void setDateCreatedFrom(Date dateCreatedFrom) {
        this.dateCreatedFrom = dateCreatedFrom;
    }

    public Date getDateCreatedTo() {
        return dateCreatedTo;
    }

    public void setDateCreatedTo(Date dateCreatedTo) {
        this.dateCreatedTo = dateCreatedTo;
    }

    public Date getDateModifiedFrom() {
        return dateModifiedFrom;
    }

    public void setDateModifiedFrom(Date dateModifiedFrom) {
        this.dateModifiedFrom = dateModifiedFrom;
    }

    public Date getDateModifiedTo() {
        return dateModifiedTo;
    }

    public void setDateModifiedTo(Date dateModifiedTo) {
        this.dateModifiedTo = dateModifiedTo;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public ArtifactOriginEnum getOrigin() {
        return origin;
    }

    public void setOrigin(ArtifactOriginEnum origin) {
        this.origin = origin;
    }

    public Map<String, Set<String>> getClassifiers() {
        return classifiers;
    }

    /**
     * Replaces the map outright, so passing null here makes getClassifiers return null instead of
     * an empty map.
     */
    public void setClassifiers(Map<String, Set<String>> classifiers) {
        this.classifiers = classifiers;
    }

    public Map<String, String> getCustomProperties() {
        return customProperties;
    }

    public void setCustomProperties(Map<String, String> customProperties) {
        this.customProperties = customProperties;
    }

}
