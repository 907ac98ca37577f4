/*
 * Describes one link from an artifact: its relationship type, plus the uuid, name, type and last
 * modification time of the artifact it points at. It only holds values. ArtifactRelationshipsBean
 * groups these beans by getRelationshipType, so the type string decides which list a bean lands
 * in.
 */
package org.elsalio.sramp.ui.client.shared.beans;

import java.io.Serializable;
import java.util.Date;

import org.jboss.errai.common.client.api.annotations.Portable;

/**
 * One relationship of an artifact, pointing at its target artifact.
 */
@Portable
public class ArtifactRelationshipBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Used as the grouping key by ArtifactRelationshipsBean.addRelationship. Beans with equal type
     * strings share one list, and a null type is grouped under a null key.
     */
    private String relationshipType;
    private String targetUuid;
    private String targetName;
    private String targetType;
    /**
     * Held as a Date that stays null until set.
     */
    private Date targetLastModified;

    /**
     * Constructor.
     */
    public ArtifactRelationshipBean() {
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public void setRelationshipType(String relationshipType) {
        this.relationshipType = relationshipType;
    }

    public String getTargetUuid() {
        return targetUuid;
    }

    public void setTargetUuid(String targetUuid) {
        this.targetUuid = targetUuid;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public Date getTargetLastModified() {
        return targetLastModified;
    }

    public void setTargetLastModified(Date targetLastModified) {
        this.targetLastModified = targetLastModified;
    }

}
