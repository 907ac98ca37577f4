/*
 * Serves one artifact at a time from the shared repository, whose relationships are a map from
 * relationship type to a list of target uuids. get sums the list sizes into a count.
 * getRelationships expands every target into a bean carrying its name, type and last-modified
 * date. update copies only selected fields from the posted bean onto the stored artifact and
 * stamps the editor and time itself. Every lookup goes through find, which turns an unknown uuid
 * into SrampUiException, answered as a 404 by SrampUiExceptionMapper.
 */
package org.elsalio.sramp.ui.server.services;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.elsalio.sramp.repository.InMemorySrampRepository;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactBean;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactRelationshipBean;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactRelationshipsBean;
import org.elsalio.sramp.ui.client.shared.exceptions.SrampUiException;
import org.jboss.errai.marshalling.client.Marshalling;

/**
 * Shows and updates one artifact and shows its relationships.
 */
@Path("/artifacts")
@Produces(MediaType.APPLICATION_JSON)
public class ArtifactService {

    /**
     * Read only in update, for the name of the user making the change.
     */
    @Context
    private HttpServletRequest request;

    /**
     * @param uuid
     * @return the artifact as an ArtifactBean in Errai JSON, with its number of relationships
     * @throws SrampUiException when there is no artifact with that uuid
     */
    @GET
    @Path("{uuid}")
    public String get(@PathParam("uuid") String uuid) throws SrampUiException {
        ArtifactBean artifact = find(uuid);
        int numRelationships = 0;
        // Counts targets, not types: two "governs" targets and one "documentation" target give 3.
        for (List<String> targetUuids : repository().getRelationships(uuid).values()) {
            numRelationships += targetUuids.size();
        }
        artifact.setNumRelationships(numRelationships);
        return Marshalling.toJSON(artifact);
    }

    /**
     * @param uuid
     * @return the artifact's relationships as an ArtifactRelationshipsBean in Errai JSON
     * @throws SrampUiException when there is no artifact with that uuid
     */
    @GET
    @Path("{uuid}/relationships")
    public String getRelationships(@PathParam("uuid") String uuid) throws SrampUiException {
        // Called only so that an unknown uuid fails with the 404 exception; the relationships
        // themselves are read by uuid.
        find(uuid);
        ArtifactRelationshipsBean relationships = new ArtifactRelationshipsBean();
        for (Map.Entry<String, List<String>> entry : repository().getRelationships(uuid).entrySet()) {
            // One bean per target, so a type with two targets yields two beans under the same
            // relationship type.
            for (String targetUuid : entry.getValue()) {
                ArtifactBean target = repository().getArtifact(targetUuid);
                ArtifactRelationshipBean relationship = new ArtifactRelationshipBean();
                relationship.setRelationshipType(entry.getKey());
                relationship.setTargetUuid(targetUuid);
                relationship.setTargetName(target.getName());
                relationship.setTargetType(target.getType());
                relationship.setTargetLastModified(target.getUpdatedOn());
                relationships.addRelationship(relationship);
            }
        }
        return Marshalling.toJSON(relationships);
    }

    /**
     * Stores the name, description, version, properties and classifiers of the given artifact,
     * as updated now by the request's user.
     * @param artifact an ArtifactBean in Errai JSON
     * @return the stored artifact as an ArtifactBean in Errai JSON
     * @throws SrampUiException when there is no artifact with that uuid
     */
    @PUT
    public String update(String artifact) throws SrampUiException {
        // The uuid comes from the body, not from the path, so the body must carry the uuid of an
        // existing artifact.
        ArtifactBean changes = Marshalling.fromJSON(artifact, ArtifactBean.class);
        ArtifactBean stored = find(changes.getUuid());
        // Only these five fields come from the client. Type, creator, creation date and origin
        // keep their stored values, which is why a posted change to the creator is ignored.
        stored.setName(changes.getName());
        stored.setDescription(changes.getDescription());
        stored.setVersion(changes.getVersion());
        stored.setProperties(changes.getProperties());
        stored.setClassifiedBy(changes.getClassifiedBy());
        // The editor is taken from the request, never from the body's updatedBy, and the time is
        // the server's clock.
        stored.setUpdatedBy(request.getRemoteUser());
        stored.setUpdatedOn(new Date());
        repository().storeArtifact(stored);
        return Marshalling.toJSON(stored);
    }

    private static InMemorySrampRepository repository() {
        return InMemorySrampRepository.getInstance();
    }

    private static ArtifactBean find(String uuid) throws SrampUiException {
        ArtifactBean artifact = repository().getArtifact(uuid);
        if (artifact == null) {
            throw new SrampUiException("Artifact not found: " + uuid);
        }
        return artifact;
    }

}
