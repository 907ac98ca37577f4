/*
 * Holds the fields shown for an artifact in a list of results. It is the base of ArtifactBean, so
 * a list typed with this class may carry either type. It is a plain holder: values go in and out
 * through accessors, the property map is handed out live, and nothing is derived from or checked
 * against anything else.
 */
package org.elsalio.sramp.ui.client.shared.beans;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jboss.errai.common.client.api.annotations.Portable;

/**
 * The summary of an artifact, as shown in a list of search results.
 */
@Portable
public class ArtifactSummaryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String model;
    private String type;
    private String rawType;
    private String uuid;
    private String name;
    private String description;
    private String createdBy;
    /**
     * Both dates stay null until set. The test sets createdOn to new Date(1000L), one second after
     * the epoch, and requires the exact millisecond back.
     */
    private Date createdOn;
    private Date updatedOn;
    /**
     * Starts empty so callers can put entries at once, as the test does with owner to sales.
     * getProperties returns this same map, so changes through it change the bean.
     */
    private Map<String, String> properties = new HashMap<String, String>();
    /**
     * A primitive, so it is false until set. The test sets it true and checks that it survives the
     * round trip.
     */
    private boolean derived;

    /**
     * Constructor.
     */
    public ArtifactSummaryBean() {
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRawType() {
        return rawType;
    }

    public void setRawType(String rawType) {
        this.rawType = rawType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    /**
     * @return true if the artifact is derived from another one
     */
    public boolean isDerived() {
        return derived;
    }

    public void setDerived(boolean derived) {
        this.derived = derived;
    }

}
