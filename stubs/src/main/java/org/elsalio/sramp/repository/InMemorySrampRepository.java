/*
 * Stand-in for the S-RAMP artifact repository server that the UI's services talk to, which can't be
 * had here. It holds the artifacts, their outgoing relationships and the ontologies in memory,
 * loaded once from a seed file in Errai JSON; changes are not written back.
 */
package org.elsalio.sramp.repository;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.elsalio.sramp.ui.client.shared.beans.ArtifactBean;
import org.elsalio.sramp.ui.client.shared.beans.OntologyBean;
import org.jboss.errai.marshalling.client.Marshalling;
import org.jboss.errai.marshalling.server.MappingContextSingleton;

/**
 * An in-memory artifact repository. The seed is an Errai JSON map with the keys
 * <code>artifacts</code> (a list of ArtifactBean), <code>relationships</code> (artifact uuid to
 * relationship type to target artifact uuids) and <code>ontologies</code> (a list of OntologyBean).
 */
public class InMemorySrampRepository {

    private static InMemorySrampRepository instance;

    private final Map<String, ArtifactBean> artifacts = new LinkedHashMap<String, ArtifactBean>();
    private final Map<String, Map<String, List<String>>> relationships;
    private final Map<String, OntologyBean> ontologies = new LinkedHashMap<String, OntologyBean>();

    /**
     * Loads a repository from the given seed and makes it the current one.
     * @param seed the seed, in Errai JSON
     * @return the loaded repository
     * @throws IOException
     */
    @SuppressWarnings("unchecked")
    public static synchronized InMemorySrampRepository load(InputStream seed) throws IOException {
        MappingContextSingleton.get();
        String json = new String(seed.readAllBytes(), StandardCharsets.UTF_8);
        instance = new InMemorySrampRepository((Map<String, Object>) Marshalling.fromJSON(json));
        return instance;
    }

    /**
     * @return the repository loaded last
     */
    public static synchronized InMemorySrampRepository getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    private InMemorySrampRepository(Map<String, Object> seed) {
        for (ArtifactBean artifact : (List<ArtifactBean>) seed.get("artifacts")) {
            artifacts.put(artifact.getUuid(), artifact);
        }
        relationships = (Map<String, Map<String, List<String>>>) seed.get("relationships");
        for (OntologyBean ontology : (List<OntologyBean>) seed.get("ontologies")) {
            ontologies.put(ontology.getUuid(), ontology);
        }
    }

    public synchronized List<ArtifactBean> getArtifacts() {
        return new ArrayList<ArtifactBean>(artifacts.values());
    }

    /**
     * @param uuid
     * @return the artifact, or null when there is none with that uuid
     */
    public synchronized ArtifactBean getArtifact(String uuid) {
        return artifacts.get(uuid);
    }

    /**
     * @param uuid an artifact's uuid
     * @return its outgoing relationships: relationship type to target artifact uuids
     */
    public synchronized Map<String, List<String>> getRelationships(String uuid) {
        Map<String, List<String>> outgoing = relationships.get(uuid);
        return outgoing == null ? Collections.<String, List<String>>emptyMap() : outgoing;
    }

    public synchronized void storeArtifact(ArtifactBean artifact) {
        artifacts.put(artifact.getUuid(), artifact);
    }

    public synchronized List<OntologyBean> getOntologies() {
        return new ArrayList<OntologyBean>(ontologies.values());
    }

    /**
     * @param uuid
     * @return the ontology, or null when there is none with that uuid
     */
    public synchronized OntologyBean getOntology(String uuid) {
        return ontologies.get(uuid);
    }

    public synchronized void storeOntology(OntologyBean ontology) {
        ontologies.put(ontology.getUuid(), ontology);
    }

}
