/*
 * Holds one page of search results: the artifact summaries plus paging numbers. All are plain
 * fields with no checks tying them together.
 */
package org.elsalio.sramp.ui.client.shared.beans;

import java.io.Serializable;
import java.util.List;

import org.jboss.errai.common.client.api.annotations.Portable;

/**
 * One page of artifact search results.
 */
@Portable
public class ArtifactResultSetBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set, unlike the list fields of the other beans. Though typed as summaries, it may
     * hold ArtifactBean instances, and the test shows they come back as that subclass.
     */
    private List<ArtifactSummaryBean> artifacts;
    /**
     * These boxed numbers stay null until set. The test uses totalResults 1, itemsPerPage 20 and
     * startIndex 0.
     */
    private Long totalResults;
    private Integer itemsPerPage;
    private Integer startIndex;

    /**
     * Constructor.
     */
    public ArtifactResultSetBean() {
    }

    public List<ArtifactSummaryBean> getArtifacts() {
        return artifacts;
    }

    public void setArtifacts(List<ArtifactSummaryBean> artifacts) {
        this.artifacts = artifacts;
    }

    public Long getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(Long totalResults) {
        this.totalResults = totalResults;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

}
