/*
 * Groups an artifact's relationships in one map from type string to a list of beans. The map is
 * built one bean at a time through addRelationship and read back whole through getRelationships.
 */
package org.elsalio.sramp.ui.client.shared.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jboss.errai.common.client.api.annotations.Portable;

/**
 * The relationships of one artifact, grouped by relationship type.
 */
@Portable
public class ArtifactRelationshipsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, List<ArtifactRelationshipBean>> relationships = new HashMap<String, List<ArtifactRelationshipBean>>();

    /**
     * Constructor.
     */
    public ArtifactRelationshipsBean() {
    }

    /**
     * Adds a relationship to the group of its type.
     * @param relationship
     */
    public void addRelationship(ArtifactRelationshipBean relationship) {
        // The first bean of a type finds no list, so a new list is made and stored before the add.
        // For beans of types A, A, B in that order, the map ends as A to [first, second] and B to
        // [third]. Nothing checks for duplicates, so adding the same bean twice lists it twice.
        List<ArtifactRelationshipBean> group = relationships.get(relationship.getRelationshipType());
        if (group == null) {
            group = new ArrayList<ArtifactRelationshipBean>();
            relationships.put(relationship.getRelationshipType(), group);
        }
        group.add(relationship);
    }

    /**
     * @return the relationships, keyed by relationship type
     */
    public Map<String, List<ArtifactRelationshipBean>> getRelationships() {
        return relationships;
    }

}
