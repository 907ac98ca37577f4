/*
 * Tests the services end to end. One Jetty server is started for the whole class on a
 * system-chosen port through SrampDevServer.start, and every test talks to it over HTTP with
 * java.net.http, sending bodies and reading replies as Errai JSON. Because the server and its
 * repository persist across tests, the shipped seed is reloaded and the user-name property cleared
 * before every test. send returns the raw reply for status checks. call also demands a 200 and
 * unmarshals the body, and search and names narrow call to the search service.
 */
package org.elsalio.sramp.devsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.eclipse.jetty.server.Server;
import org.elsalio.sramp.common.SrampConfig;
import org.elsalio.sramp.repository.InMemorySrampRepository;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactBean;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactFilterBean;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactOriginEnum;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactRelationshipBean;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactRelationshipsBean;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactResultSetBean;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactSummaryBean;
import org.elsalio.sramp.ui.client.shared.beans.OntologyBean;
import org.elsalio.sramp.ui.client.shared.beans.OntologyClassBean;
import org.elsalio.sramp.ui.client.shared.beans.OntologySummaryBean;
import org.elsalio.sramp.ui.client.shared.exceptions.SrampUiException;
import org.jboss.errai.marshalling.client.Marshalling;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The UI's services over HTTP, on a dev server started as its main method starts it, against the
 * shipped seed.
 */
public class SrampDevServerTest {

    private static final String ORDER_XSD = "0f2a1c44-1b7e-4c55-9d0e-7a1b2c3d4e01";
    private static final String CUSTOMERS_XSD = "0f2a1c44-1b7e-4c55-9d0e-7a1b2c3d4e04";
    private static final String PRICING_RULES = "0f2a1c44-1b7e-4c55-9d0e-7a1b2c3d4e05";
    private static final String REGIONS = "5b8d3e10-7c2a-4f6e-8a91-3c4d5e6f7001";
    private static final String R = "http://www.example.org/regions.owl#";

    /**
     * One client is reused by every test and by the concurrent requests.
     */
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static Server server;
    private static String url;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the URL is read after start, so it carries the
        // real one.
        server = SrampDevServer.start(new SrampDevServerEnvironment(new String[] { "-port", "0" }));
        url = SrampDevServer.getServicesUrl(server);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void reloadSeed() throws Exception {
        // This is the same resource the server loads when no -seed option is given.
        InMemorySrampRepository.load(InMemorySrampRepository.class.getResourceAsStream("/sramp-seed.json"));
        // Several tests set this property; clearing it restores the "mavenuser" default that other
        // tests expect.
        System.clearProperty(SrampConfig.MAVEN_READONLY_USERNAME);
    }

    private static HttpResponse<String> send(String method, String path, Object body) throws Exception {
        // A null body is sent as an empty string, which the search service treats as no filter.
        String json = body == null ? "" : Marshalling.toJSON(body);
        HttpRequest request = HttpRequest.newBuilder(URI.create(url + path))
                .method(method, HttpRequest.BodyPublishers.ofString(json)).build();
        return HTTP.send(request, HttpResponse.BodyHandlers.ofString());
    }

    private static <T> T call(String method, String path, Object body, Class<T> type) throws Exception {
        HttpResponse<String> response = send(method, path, body);
        // The reply body is the assertion message, so a failing status shows the server's answer.
        assertEquals(response.body(), 200, response.statusCode());
        return Marshalling.fromJSON(response.body(), type);
    }

    private static ArtifactResultSetBean search(ArtifactFilterBean filter, String query) throws Exception {
        // query must be empty or start with "?".
        return call("POST", "/search" + query, filter, ArtifactResultSetBean.class);
    }

    private static List<String> names(ArtifactFilterBean filter) throws Exception {
        List<String> names = new ArrayList<String>();
        // Reads only the first page; the seed's five artifacts fit in one page of 20.
        for (ArtifactSummaryBean artifact : search(filter, "").getArtifacts()) {
            names.add(artifact.getName());
        }
        return names;
    }

    private static Date date(String instant) {
        return Date.from(Instant.parse(instant));
    }

    @Test
    public void searchByTextIgnoringCase() throws Exception {
        // "XSD" matches "customers.xsd" and "order.xsd" ignoring case, but not "Customer" or
        // "Order". The assertSame checks that rows come back as summaries, not full artifacts.
        ArtifactResultSetBean resultSet = search(null, "?text=XSD");
        assertEquals(2, resultSet.getArtifacts().size());
        assertEquals("customers.xsd", resultSet.getArtifacts().get(0).getName());
        assertEquals("order.xsd", resultSet.getArtifacts().get(1).getName());
        assertSame(ArtifactSummaryBean.class, resultSet.getArtifacts().get(0).getClass());
        assertEquals(Long.valueOf(2), resultSet.getTotalResults());
        assertEquals(Integer.valueOf(0), resultSet.getStartIndex());
    }

    @Test
    public void searchWithEmptyTextAndPagePastTheEnd() throws Exception {
        // Shows the sort: case is ignored, and "Customer" precedes "customers.xsd" as its prefix.
        assertEquals(Arrays.asList("Customer", "customers.xsd", "Order", "order.xsd", "pricing-rules.xml"),
                names(null));
        // Page 2 starts at index (2-1)*20 = 20, past all 5 hits, so the page is empty while the
        // total stays 5.
        ArtifactResultSetBean resultSet = search(new ArtifactFilterBean(), "?text=&page=2");
        assertTrue(resultSet.getArtifacts().isEmpty());
        assertEquals(Long.valueOf(5), resultSet.getTotalResults());
        assertEquals(Integer.valueOf(20), resultSet.getItemsPerPage());
        assertEquals(Integer.valueOf(20), resultSet.getStartIndex());
    }

    @Test
    public void searchFilters() throws Exception {
        ArtifactFilterBean filter = new ArtifactFilterBean();
        filter.setArtifactType("XsdDocument");
        assertEquals(Arrays.asList("customers.xsd", "order.xsd"), names(filter));

        filter = new ArtifactFilterBean();
        // Equal from and to bounds still match, because both bounds are inclusive.
        filter.setDateCreatedFrom(date("2026-03-05T14:30:00Z"));
        filter.setDateCreatedTo(date("2026-03-05T14:30:00Z"));
        assertEquals(Arrays.asList("customers.xsd"), names(filter));
        filter = new ArtifactFilterBean();
        filter.setDateModifiedFrom(date("2026-03-01T00:00:00Z"));
        filter.setDateModifiedTo(date("2026-05-01T00:00:00Z"));
        assertEquals(Arrays.asList("customers.xsd"), names(filter));

        filter = new ArtifactFilterBean();
        filter.setCreatedBy("carol");
        assertEquals(Arrays.asList("pricing-rules.xml"), names(filter));
        filter = new ArtifactFilterBean();
        filter.setLastModifiedBy("bob");
        // Filters on the last modifier, not the creator; two artifacts share it.
        assertEquals(Arrays.asList("customers.xsd", "pricing-rules.xml"), names(filter));

        filter = new ArtifactFilterBean();
        // DERIVED, PRIMARY and ANY split the same five artifacts 2, 3 and 5.
        filter.setOrigin(ArtifactOriginEnum.DERIVED);
        assertEquals(Arrays.asList("Customer", "Order"), names(filter));
        filter.setOrigin(ArtifactOriginEnum.PRIMARY);
        assertEquals(Arrays.asList("customers.xsd", "order.xsd", "pricing-rules.xml"), names(filter));
        filter.setOrigin(ArtifactOriginEnum.ANY);
        assertEquals(5, names(filter).size());

        filter = new ArtifactFilterBean();
        filter.getClassifiers().put("regions", new HashSet<String>(Arrays.asList(R + "Japan", R + "Canada")));
        // The empty facet is skipped, so it does not empty the result.
        filter.getClassifiers().put("unused", new HashSet<String>());
        assertEquals(Arrays.asList("customers.xsd", "pricing-rules.xml"), names(filter));
        // A second facet must also be hit, narrowing two results to one.
        filter.getClassifiers().put("asia", new HashSet<String>(Arrays.asList(R + "Japan", R + "China")));
        assertEquals(Arrays.asList("customers.xsd"), names(filter));

        filter = new ArtifactFilterBean();
        filter.getCustomProperties().put("owner", "sales");
        assertEquals(Arrays.asList("customers.xsd", "order.xsd"), names(filter));
        // Each added property must also match, narrowing two results to one.
        filter.getCustomProperties().put("status", "approved");
        assertEquals(Arrays.asList("order.xsd"), names(filter));
    }

    @Test
    public void searchSkipsTheNameOfAnArtifactUpdatedWithoutOne() throws Exception {
        // The update below stores this artifact without a name.
        ArtifactBean artifact = call("GET", "/artifacts/" + PRICING_RULES, null, ArtifactBean.class);
        artifact.setName(null);
        call("PUT", "/artifacts", artifact, ArtifactBean.class);
        // The nameless artifact still sorts, last, but the text search below can no longer find
        // it.
        assertEquals(Arrays.asList("Customer", "customers.xsd", "Order", "order.xsd", null), names(null));
        assertEquals(2, search(null, "?text=xsd").getArtifacts().size());
    }

    @Test
    public void getCountsRelationships() throws Exception {
        ArtifactBean artifact = call("GET", "/artifacts/" + PRICING_RULES, null, ArtifactBean.class);
        assertEquals("pricing-rules.xml", artifact.getName());
        assertEquals("carol", artifact.getCreatedBy());
        // Counts the two "governs" targets plus the one "documentation" target.
        assertEquals(Integer.valueOf(3), artifact.getNumRelationships());
        // Classifiers come back as a list in their stored order.
        assertEquals(Arrays.asList(R + "UnitedStates", R + "Canada"), artifact.getClassifiedBy());
    }

    @Test
    public void relationshipsGroupedByType() throws Exception {
        Map<String, List<ArtifactRelationshipBean>> relationships = call("GET",
                "/artifacts/" + PRICING_RULES + "/relationships", null, ArtifactRelationshipsBean.class).getRelationships();
        assertEquals(new HashSet<String>(Arrays.asList("governs", "documentation")), relationships.keySet());
        List<ArtifactRelationshipBean> governs = relationships.get("governs");
        assertEquals(2, governs.size());
        // Index 1 is the second target stored under "governs".
        ArtifactRelationshipBean customers = governs.get(1);
        assertEquals("governs", customers.getRelationshipType());
        assertEquals(CUSTOMERS_XSD, customers.getTargetUuid());
        assertEquals("customers.xsd", customers.getTargetName());
        assertEquals("XsdDocument", customers.getTargetType());
        // The target's modification stamp travels with each relationship.
        assertEquals(date("2026-03-20T08:15:00Z"), customers.getTargetLastModified());
        assertEquals(ORDER_XSD, relationships.get("documentation").get(0).getTargetUuid());
    }

    @Test
    public void updateStoresChangesAsTheConfiguredUser() throws Exception {
        ArtifactBean artifact = call("GET", "/artifacts/" + ORDER_XSD, null, ArtifactBean.class);
        artifact.setName("purchase-order.xsd");
        artifact.setVersion("2.0");
        artifact.getProperties().put("status", "retired");
        artifact.setClassifiedBy(new ArrayList<String>(Arrays.asList(R + "Japan")));
        // update ignores a changed creator; the stored artifact keeps its original one.
        artifact.setCreatedBy("mallory");
        // The update's stamp must fall between this moment and the reply.
        Date before = new Date();
        ArtifactBean updated = call("PUT", "/artifacts", artifact, ArtifactBean.class);
        // The editor is expected to be the configured user name: the default here, and the
        // property's value once it is set.
        assertEquals("mavenuser", updated.getUpdatedBy());
        assertFalse(updated.getUpdatedOn().before(before));
        assertFalse(updated.getUpdatedOn().after(new Date()));

        ArtifactBean stored = call("GET", "/artifacts/" + ORDER_XSD, null, ArtifactBean.class);
        assertEquals("purchase-order.xsd", stored.getName());
        assertEquals("2.0", stored.getVersion());
        assertEquals("retired", stored.getProperties().get("status"));
        assertEquals(Arrays.asList(R + "Japan"), stored.getClassifiedBy());
        assertEquals("alice", stored.getCreatedBy());

        // The property is read on every call, so the next update already sees the new name without
        // a restart.
        System.setProperty(SrampConfig.MAVEN_READONLY_USERNAME, "reviewer");
        assertEquals("reviewer", call("PUT", "/artifacts", artifact, ArtifactBean.class).getUpdatedBy());
    }

    @Test
    public void listOntologies() throws Exception {
        // The raw List gives no element type; the assertion below checks the elements still arrive
        // as OntologySummaryBean.
        @SuppressWarnings("unchecked")
        List<OntologySummaryBean> ontologies = call("GET", "/ontologies", null, List.class);
        assertEquals(1, ontologies.size());
        assertSame(OntologySummaryBean.class, ontologies.get(0).getClass());
        assertEquals(REGIONS, ontologies.get(0).getUuid());
        assertEquals("Regions", ontologies.get(0).getLabel());
    }

    @Test
    public void getOntologyWithParentsAndIndexes() throws Exception {
        OntologyBean ontology = call("GET", "/ontologies/" + REGIONS, null, OntologyBean.class);
        OntologyClassBean world = ontology.getRootClasses().get(0);
        // The second child of the first root class is expected to be Asia.
        OntologyClassBean asia = world.getChildren().get(1);
        assertNull(world.getParent());
        assertSame(world, asia.getParent());
        // After unmarshalling, parent links point to the very same objects, and lookup by id or by
        // URI finds them.
        assertSame(asia, ontology.findClassById("Japan").getParent());
        assertSame(asia, ontology.findClassByUri(R + "Asia"));
    }

    @Test
    public void concurrentGetsOfOneOntology() throws Exception {
        // Sends 1600 GETs of one ontology over 8 threads. Each GET indexes the same stored bean,
        // so this exercises the lock in OntologyService.indexed, and any reply other than 200
        // fails.
        ExecutorService clients = Executors.newFixedThreadPool(8);
        try {
            List<Future<Integer>> statuses = new ArrayList<Future<Integer>>();
            for (int i = 0; i < 1600; i++) {
                statuses.add(clients.submit(() -> send("GET", "/ontologies/" + REGIONS, null).statusCode()));
            }
            for (Future<Integer> status : statuses) {
                assertEquals(Integer.valueOf(200), status.get());
            }
        } finally {
            clients.shutdown();
        }
    }

    /**
     * A one-class ontology with no uuid, used both as a new ontology and as replacement content.
     */
    private static OntologyBean colors() {
        OntologyBean ontology = new OntologyBean();
        ontology.setId("Colors");
        ontology.setLabel("Colors");
        OntologyClassBean red = new OntologyClassBean();
        red.setId("Red");
        red.setUri("http://www.example.org/colors.owl#Red");
        ontology.getRootClasses().add(red);
        return ontology;
    }

    @Test
    public void addOntology() throws Exception {
        // Set before the POST so that the creator comes out as this name.
        System.setProperty(SrampConfig.MAVEN_READONLY_USERNAME, "curator");
        OntologyBean added = call("POST", "/ontologies", colors(), OntologyBean.class);
        assertNotNull(added.getUuid());
        assertEquals("curator", added.getCreatedBy());
        assertNotNull(added.getCreatedOn());
        // The reply is indexed, so the class can be found by URI right away.
        assertEquals("Red", added.findClassByUri("http://www.example.org/colors.owl#Red").getId());

        OntologyBean stored = call("GET", "/ontologies/" + added.getUuid(), null, OntologyBean.class);
        assertEquals("Colors", stored.getLabel());
        // Two: the seed's one ontology plus the added one.
        assertEquals(2, call("GET", "/ontologies", null, List.class).size());
    }

    @Test
    public void updateOntologyReplacesItsClasses() throws Exception {
        // Replaces the Regions content with colors() under the same uuid; the creator stays as
        // seeded.
        OntologyBean updated = call("PUT", "/ontologies/" + REGIONS, colors(), OntologyBean.class);
        assertEquals(REGIONS, updated.getUuid());
        assertEquals("Colors", updated.getLabel());
        assertEquals("mavenuser", updated.getLastModifiedBy());
        assertNotNull(updated.getLastModifiedOn());
        assertEquals("alice", updated.getCreatedBy());

        OntologyBean stored = call("GET", "/ontologies/" + REGIONS, null, OntologyBean.class);
        assertEquals(1, stored.getRootClasses().size());
        assertNotNull(stored.findClassById("Red"));
        // The old classes are gone: Red is found, Japan is not.
        assertNull(stored.findClassById("Japan"));
    }

    @Test
    public void unknownUuidAnswers404WithTheException() throws Exception {
        // The reply is a 404 whose body unmarshals to the exception with its message.
        HttpResponse<String> response = send("GET", "/artifacts/no-such-uuid", null);
        assertEquals(404, response.statusCode());
        assertEquals("Artifact not found: no-such-uuid",
                Marshalling.fromJSON(response.body(), SrampUiException.class).getMessage());

        // An update of an unknown uuid also gets a 404, and the GET below checks the existing
        // ontology is left untouched.
        response = send("PUT", "/ontologies/no-such-uuid", colors());
        assertEquals(404, response.statusCode());
        assertTrue(Marshalling.fromJSON(response.body(), SrampUiException.class).getMessage().contains("no-such-uuid"));
        assertEquals("Regions", call("GET", "/ontologies/" + REGIONS, null, OntologyBean.class).getLabel());
    }

}
