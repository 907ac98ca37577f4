/*
 * Exposes the ontologies of the shared repository. list returns summaries without classes. get,
 * add and update all return the full ontology through indexed, so their replies come with the
 * class tree's lookups rebuilt. add assigns a fresh uuid and creation stamp, while update rewrites
 * the stored ontology in place. Each OntologyBean's own monitor is the one lock shared by update
 * and indexed, so an update and concurrent gets of the same ontology never index or rewrite it at
 * the same moment.
 */
package org.elsalio.sramp.ui.server.services;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.elsalio.sramp.repository.InMemorySrampRepository;
import org.elsalio.sramp.ui.client.shared.beans.OntologyBean;
import org.elsalio.sramp.ui.client.shared.beans.OntologySummaryBean;
import org.elsalio.sramp.ui.client.shared.exceptions.SrampUiException;
import org.jboss.errai.marshalling.client.Marshalling;

/**
 * Lists, shows, adds and updates the ontologies that classify artifacts.
 */
@Path("/ontologies")
@Produces(MediaType.APPLICATION_JSON)
public class OntologyService {

    /**
     * Read by add and update for the name of the user recorded as creator or modifier.
     */
    @Context
    private HttpServletRequest request;

    /**
     * @return the ontologies as a list of OntologySummaryBean in Errai JSON
     */
    @GET
    public String list() {
        // Each summary copies the ontology's descriptive fields and stamps but none of its
        // classes.
        List<OntologySummaryBean> summaries = new ArrayList<OntologySummaryBean>();
        for (OntologyBean ontology : repository().getOntologies()) {
            OntologySummaryBean summary = new OntologySummaryBean();
            summary.setUuid(ontology.getUuid());
            summary.setId(ontology.getId());
            summary.setBase(ontology.getBase());
            summary.setLabel(ontology.getLabel());
            summary.setComment(ontology.getComment());
            summary.setCreatedBy(ontology.getCreatedBy());
            summary.setCreatedOn(ontology.getCreatedOn());
            summary.setLastModifiedOn(ontology.getLastModifiedOn());
            summaries.add(summary);
        }
        return Marshalling.toJSON(summaries);
    }

    /**
     * @param uuid
     * @return the ontology as an OntologyBean in Errai JSON, with its class tree indexed
     * @throws SrampUiException when there is no ontology with that uuid
     */
    @GET
    @Path("{uuid}")
    public String get(@PathParam("uuid") String uuid) throws SrampUiException {
        return indexed(find(uuid));
    }

    /**
     * Stores the given ontology as a new one, created now by the request's user.
     * @param ontology an OntologyBean in Errai JSON
     * @return the stored ontology as an OntologyBean in Errai JSON, with its new uuid
     */
    @POST
    public String add(String ontology) {
        OntologyBean added = Marshalling.fromJSON(ontology, OntologyBean.class);
        // Any uuid present in the posted body is replaced by a random one.
        added.setUuid(UUID.randomUUID().toString());
        added.setCreatedBy(request.getRemoteUser());
        added.setCreatedOn(new Date());
        // The new bean is stored first and indexed afterwards under its own lock, since from the
        // moment it is stored other requests can reach it.
        repository().storeOntology(added);
        return indexed(added);
    }

    /**
     * Replaces the id, base, label, comment and classes of the ontology, as modified now by the
     * request's user.
     * @param uuid
     * @param ontology an OntologyBean in Errai JSON
     * @return the stored ontology as an OntologyBean in Errai JSON
     * @throws SrampUiException when there is no ontology with that uuid
     */
    @PUT
    @Path("{uuid}")
    public String update(@PathParam("uuid") String uuid, String ontology) throws SrampUiException {
        OntologyBean changes = Marshalling.fromJSON(ontology, OntologyBean.class);
        OntologyBean stored = find(uuid);
        // indexed below takes this same monitor again; Java locks are reentrant, so the nested
        // call proceeds instead of deadlocking.
        synchronized (stored) {
            stored.setId(changes.getId());
            stored.setBase(changes.getBase());
            stored.setLabel(changes.getLabel());
            stored.setComment(changes.getComment());
            // The existing root list is emptied and refilled, so no class of the old tree
            // survives: after posting a one-class ontology, only that class can be found.
            stored.getRootClasses().clear();
            stored.getRootClasses().addAll(changes.getRootClasses());
            stored.setLastModifiedBy(request.getRemoteUser());
            stored.setLastModifiedOn(new Date());
            repository().storeOntology(stored);
            // Indexing and marshalling while the lock is still held makes the reply show exactly
            // this update.
            return indexed(stored);
        }
    }

    /**
     * Indexes and writes the ontology while holding its lock, since the requests that share a
     * stored ontology run at once and rebuilding its indexes while another writes them fails.
     */
    private static String indexed(OntologyBean ontology) {
        // Locks the ontology object itself, the same monitor update takes.
        synchronized (ontology) {
            ontology.index();
            return Marshalling.toJSON(ontology);
        }
    }

    private static InMemorySrampRepository repository() {
        return InMemorySrampRepository.getInstance();
    }

    private static OntologyBean find(String uuid) throws SrampUiException {
        OntologyBean ontology = repository().getOntology(uuid);
        if (ontology == null) {
            throw new SrampUiException("Ontology not found: " + uuid);
        }
        return ontology;
    }

}
