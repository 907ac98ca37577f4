/*
 * Holds the fields listed for an ontology and is the base of OntologyBean, which adds the class
 * tree. It only stores values through accessors, with no checks or derived fields.
 */
package org.elsalio.sramp.ui.client.shared.beans;

import java.io.Serializable;
import java.util.Date;

import org.jboss.errai.common.client.api.annotations.Portable;

/**
 * The summary of an ontology, as shown in the list of ontologies.
 */
@Portable
public class OntologySummaryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uuid;
    private String id;
    private String base;
    private String label;
    private String comment;
    private String createdBy;
    /**
     * Both dates stay null until set, and nothing checks that lastModifiedOn is not earlier than
     * createdOn.
     */
    private Date createdOn;
    private Date lastModifiedOn;

    /**
     * Constructor.
     */
    public OntologySummaryBean() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public Date getLastModifiedOn() {
        return lastModifiedOn;
    }

    public void setLastModifiedOn(Date lastModifiedOn) {
        this.lastModifiedOn = lastModifiedOn;
    }

}
