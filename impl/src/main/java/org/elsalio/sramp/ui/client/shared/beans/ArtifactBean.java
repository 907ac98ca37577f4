/*
 * Holds the full details of one artifact on top of the summary fields it inherits from
 * ArtifactSummaryBean. As an Errai @Portable bean it can be marshalled to JSON and back. It is a
 * plain holder with no checks, and its values go in and out through accessors. The marshalling
 * test stores one inside a result set's summary list to show that the subclass survives a round
 * trip.
 */
package org.elsalio.sramp.ui.client.shared.beans;

import java.util.ArrayList;
import java.util.List;

import org.jboss.errai.common.client.api.annotations.Portable;

/**
 * The full details of an artifact.
 */
@Portable
public class ArtifactBean extends ArtifactSummaryBean {

    private static final long serialVersionUID = 1L;

    private String updatedBy;
    private String version;
    /**
     * Starts as an empty list so callers can add to getClassifiedBy() at once, as the test does.
     * setClassifiedBy swaps in whatever list it is given, null included.
     */
    private List<String> classifiedBy = new ArrayList<String>();
    /**
     * Boxed, like contentSize, so it stays null until set, whereas the primitive textDocument
     * starts as false.
     */
    private Integer numRelationships;
    private Long contentSize;
    private String contentType;
    /**
     * Has a setter only, so the test checks this value in the JSON text instead of reading it
     * back.
     */
    private boolean textDocument;
    private String repositoryLink;
    private String repositoryMediaLink;

    /**
     * Constructor.
     */
    public ArtifactBean() {
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<String> getClassifiedBy() {
        return classifiedBy;
    }

    public void setClassifiedBy(List<String> classifiedBy) {
        this.classifiedBy = classifiedBy;
    }

    public Integer getNumRelationships() {
        return numRelationships;
    }

    public void setNumRelationships(Integer numRelationships) {
        this.numRelationships = numRelationships;
    }

    public Long getContentSize() {
        return contentSize;
    }

    public void setContentSize(Long contentSize) {
        this.contentSize = contentSize;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setTextDocument(boolean textDocument) {
        this.textDocument = textDocument;
    }

    public String getRepositoryLink() {
        return repositoryLink;
    }

    public void setRepositoryLink(String repositoryLink) {
        this.repositoryLink = repositoryLink;
    }

    public String getRepositoryMediaLink() {
        return repositoryMediaLink;
    }

    public void setRepositoryMediaLink(String repositoryMediaLink) {
        this.repositoryMediaLink = repositoryMediaLink;
    }

}
