/*
 * Answers a search request in four steps. It parses the optional filter, scans every artifact of
 * the shared repository through matches, and keeps a summary of each hit. It then sorts the hits
 * by name and cuts one page of PAGE_SIZE out of them. The overloaded matches, within and toSummary
 * are pure helpers over the beans, so the only shared state read is the repository's artifact
 * list. The reply reports the total hit count and the start index alongside the page, so a client
 * can page without a second request.
 */
package org.elsalio.sramp.ui.server.services;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.elsalio.sramp.repository.InMemorySrampRepository;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactBean;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactFilterBean;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactOriginEnum;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactResultSetBean;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactSummaryBean;
import org.jboss.errai.marshalling.client.Marshalling;

/**
 * Searches the artifacts of the repository.
 */
@Path("/search")
public class ArtifactSearchService {

    /**
     * The number of artifacts on one page of results.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Searches the artifacts whose name contains the text and that pass the filter.
     * @param filter an ArtifactFilterBean in Errai JSON; empty for no filter
     * @param text the text the name must contain, ignoring case; empty or missing for any name
     * @param page the 1-based page of results
     * @return an ArtifactResultSetBean in Errai JSON, its artifacts in name order
     */
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    public String search(String filter, @QueryParam("text") String text,
            @QueryParam("page") @DefaultValue("1") int page) {
        // A null or blank body means no filter: a fresh ArtifactFilterBean, whose unset fields let
        // every artifact through.
        ArtifactFilterBean filterBean = filter == null || filter.trim().isEmpty() ? new ArtifactFilterBean()
                : Marshalling.fromJSON(filter, ArtifactFilterBean.class);
        List<ArtifactSummaryBean> matches = new ArrayList<ArtifactSummaryBean>();
        for (ArtifactBean artifact : InMemorySrampRepository.getInstance().getArtifacts()) {
            if (matches(artifact, filterBean, text)) {
                matches.add(toSummary(artifact));
            }
        }
        // Names compare case-insensitively with null names last. "Customer" sorts before
        // "customers.xsd" because it is a prefix of it once case is ignored.
        Collections.sort(matches, Comparator.comparing(ArtifactSummaryBean::getName,
                Comparator.nullsLast(String.CASE_INSENSITIVE_ORDER)));

        // Page 2 gives startIndex 20. With 5 hits, subList(min(20,5), min(40,5)) = subList(5,5),
        // an empty page, while totalResults still reports 5.
        int startIndex = (page - 1) * PAGE_SIZE;
        ArtifactResultSetBean resultSet = new ArtifactResultSetBean();
        // The sublist is copied into a new ArrayList, so the page handed to the marshaller holds
        // only its own entries.
        resultSet.setArtifacts(new ArrayList<ArtifactSummaryBean>(matches.subList(Math.min(startIndex, matches.size()),
                Math.min(startIndex + PAGE_SIZE, matches.size()))));
        resultSet.setTotalResults((long) matches.size());
        resultSet.setItemsPerPage(PAGE_SIZE);
        resultSet.setStartIndex(startIndex);
        return Marshalling.toJSON(resultSet);
    }

    /**
     * All conditions must hold: name text, type, both date ranges, creator, last modifier, origin,
     * every classifier facet and every custom property. The first failing one returns false.
     */
    private static boolean matches(ArtifactBean artifact, ArtifactFilterBean filter, String text) {
        // Both sides are lower-cased, so "XSD" finds "order.xsd". An artifact with a null name
        // never passes a non-empty text.
        if (text != null && !text.isEmpty() && (artifact.getName() == null
                || !artifact.getName().toLowerCase().contains(text.toLowerCase()))) {
            return false;
        }
        if (!matches(filter.getArtifactType(), artifact.getType())
                || !within(artifact.getCreatedOn(), filter.getDateCreatedFrom(), filter.getDateCreatedTo())
                || !within(artifact.getUpdatedOn(), filter.getDateModifiedFrom(), filter.getDateModifiedTo())
                || !matches(filter.getCreatedBy(), artifact.getCreatedBy())
                || !matches(filter.getLastModifiedBy(), artifact.getUpdatedBy())) {
            return false;
        }
        // A null origin or ANY matches neither branch, so it applies no origin condition.
        if (filter.getOrigin() == ArtifactOriginEnum.PRIMARY && artifact.isDerived()
                || filter.getOrigin() == ArtifactOriginEnum.DERIVED && !artifact.isDerived()) {
            return false;
        }
        // Each map entry is one facet. Inside a facet, any one shared URI suffices; an empty facet
        // is skipped. Facets combine with AND: {Japan, Canada} plus {Japan, China} keeps only
        // artifacts that hit both sets.
        for (Set<String> classifierUris : filter.getClassifiers().values()) {
            if (!classifierUris.isEmpty() && Collections.disjoint(classifierUris, artifact.getClassifiedBy())) {
                return false;
            }
        }
        // Each property must equal the artifact's value exactly. A filter value of null therefore
        // matches an artifact that lacks the key.
        for (Map.Entry<String, String> property : filter.getCustomProperties().entrySet()) {
            if (!Objects.equals(property.getValue(), artifact.getProperties().get(property.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return true if no value is asked for, or the actual value equals it
     */
    private static boolean matches(String wanted, String actual) {
        // The comparison is exact and case-sensitive: "XsdDocument" does not match "xsddocument".
        return wanted == null || wanted.equals(actual);
    }

    /**
     * @return true if the date lies within the bounds, each inclusive and optional
     */
    private static boolean within(Date date, Date from, Date to) {
        // A null bound leaves that side open. An artifact with a null date fails as soon as either
        // bound is set. With from equal to to, only a date at exactly that instant passes.
        return (from == null || date != null && !date.before(from)) && (to == null || date != null && !date.after(to));
    }

    /**
     * Copies the fields a result row shows. updatedBy, version and classifiers are not copied, so
     * a search reply carries no such data.
     */
    private static ArtifactSummaryBean toSummary(ArtifactBean artifact) {
        ArtifactSummaryBean summary = new ArtifactSummaryBean();
        summary.setModel(artifact.getModel());
        summary.setType(artifact.getType());
        summary.setRawType(artifact.getRawType());
        summary.setUuid(artifact.getUuid());
        summary.setName(artifact.getName());
        summary.setDescription(artifact.getDescription());
        summary.setCreatedBy(artifact.getCreatedBy());
        summary.setCreatedOn(artifact.getCreatedOn());
        summary.setUpdatedOn(artifact.getUpdatedOn());
        summary.setProperties(artifact.getProperties());
        summary.setDerived(artifact.isDerived());
        return summary;
    }

}
