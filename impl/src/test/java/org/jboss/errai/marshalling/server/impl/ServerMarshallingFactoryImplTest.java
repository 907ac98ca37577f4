/*
 * Checks that the UI's @Portable beans and Errai's Locale come back unchanged from Errai JSON
 * marshalling. Class setup loads the mapping context and confirms that the marshaller for
 * ArtifactBean is a nested class of ServerMarshallingFactoryImpl. Each test then builds a bean
 * graph, passes it through roundTrip and checks values and object identity on the copy. The cases
 * cover a subclass inside a summary list, a cyclic class tree with its lookup maps, an enum in two
 * JSON forms, and an exception's stack trace.
 */
package org.jboss.errai.marshalling.server.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

import org.elsalio.sramp.ui.client.shared.beans.ArtifactBean;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactFilterBean;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactOriginEnum;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactResultSetBean;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactSummaryBean;
import org.elsalio.sramp.ui.client.shared.beans.NotificationBean;
import org.elsalio.sramp.ui.client.shared.beans.NotificationType;
import org.elsalio.sramp.ui.client.shared.beans.OntologyBean;
import org.elsalio.sramp.ui.client.shared.beans.OntologyClassBean;
import org.elsalio.sramp.ui.client.shared.exceptions.SrampUiException;
import org.jboss.errai.marshalling.client.Marshalling;
import org.jboss.errai.marshalling.client.MarshallingSessionProviderFactory;
import org.jboss.errai.marshalling.server.MappingContextSingleton;
import org.jboss.errai.ui.shared.api.Locale;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Round trips of the UI's beans through the project's own marshaller factory.
 */
public class ServerMarshallingFactoryImplTest {

    @BeforeClass
    public static void loadMarshallers() {
        // Obtains the mapping context before the provider is asked for a marshaller. @BeforeClass
        // runs this once, before any test.
        MappingContextSingleton.get();
        Object marshaller = MarshallingSessionProviderFactory.getProvider().getMarshaller(ArtifactBean.class.getName());
        // Passes only if the marshaller found for ArtifactBean is declared inside
        // ServerMarshallingFactoryImpl. A failure here fails every test in the class.
        assertSame(ServerMarshallingFactoryImpl.class, marshaller.getClass().getEnclosingClass());
    }

    /**
     * Writes the bean, reads it back as the given type, then writes the copy and requires
     * identical JSON text. Any field dropped, altered or written in another order therefore fails
     * here, before the caller's own checks.
     */
    private static <T> T roundTrip(T bean, Class<T> type) {
        String json = Marshalling.toJSON(bean);
        T copy = Marshalling.fromJSON(json, type);
        assertEquals(json, Marshalling.toJSON(copy));
        return copy;
    }

    @Test
    public void artifactAndResultSet() {
        ArtifactBean artifact = new ArtifactBean();
        artifact.setUuid("a-1");
        artifact.setName("order.wsdl");
        artifact.setCreatedOn(new Date(1000L));
        artifact.getProperties().put("owner", "sales");
        artifact.getClassifiedBy().add("urn:regions#east");
        artifact.setDerived(true);
        artifact.setTextDocument(true);
        artifact.setNumRelationships(3);
        artifact.setContentSize(42L);

        ArtifactResultSetBean resultSet = new ArtifactResultSetBean();
        // Arrays.asList returns a fixed-size list of a private class, so copying it gives the bean
        // a plain ArrayList. The list is typed for summaries but holds an ArtifactBean.
        resultSet.setArtifacts(new ArrayList<ArtifactSummaryBean>(Arrays.asList(artifact)));
        resultSet.setTotalResults(1L);
        resultSet.setItemsPerPage(20);
        resultSet.setStartIndex(0);

        String json = Marshalling.toJSON(resultSet);
        assertTrue(json.contains("\"textDocument\":true"));
        ArtifactResultSetBean copy = roundTrip(resultSet, ArtifactResultSetBean.class);
        // The cast throws ClassCastException unless the element came back as ArtifactBean, not as
        // the declared ArtifactSummaryBean.
        ArtifactBean artifactCopy = (ArtifactBean) copy.getArtifacts().get(0);
        assertEquals("order.wsdl", artifactCopy.getName());
        assertEquals(new Date(1000L), artifactCopy.getCreatedOn());
        assertEquals("sales", artifactCopy.getProperties().get("owner"));
        assertEquals(Arrays.asList("urn:regions#east"), artifactCopy.getClassifiedBy());
        assertTrue(artifactCopy.isDerived());
        assertEquals(Integer.valueOf(3), artifactCopy.getNumRelationships());
        assertEquals(Long.valueOf(42L), artifactCopy.getContentSize());
        assertEquals(Long.valueOf(1L), copy.getTotalResults());
        assertEquals(Integer.valueOf(20), copy.getItemsPerPage());
    }

    @Test
    public void ontologyClassTreeWithCycleAndIndexes() {
        OntologyBean ontology = new OntologyBean();
        ontology.setUuid("o-1");
        OntologyClassBean root = new OntologyClassBean();
        root.setId("World");
        root.setUri("urn:regions#World");
        OntologyClassBean child = new OntologyClassBean();
        child.setId("East");
        child.setUri("urn:regions#East");
        root.getChildren().add(child);
        ontology.getRootClasses().add(root);
        // Sets child's parent to root, which gives the graph a cycle from root to child and back,
        // and fills both maps with those same two objects.
        ontology.index();

        OntologyBean copy = roundTrip(ontology, OntologyBean.class);
        OntologyClassBean rootCopy = copy.getRootClasses().get(0);
        OntologyClassBean childCopy = rootCopy.getChildren().get(0);
        // assertSame checks identity, so the parent link must be the very object in the root list.
        // This proves the cycle came back as shared references, not as separate copies.
        assertSame(rootCopy, childCopy.getParent());
        // index() is not called on the copy, so these maps come from marshalling and must point at
        // the same instances as the tree.
        assertSame(childCopy, copy.findClassByUri("urn:regions#East"));
        assertSame(rootCopy, copy.findClassById("World"));
    }

    @Test
    public void filterOriginAsWrappedEnumOrBareString() {
        ArtifactFilterBean filter = new ArtifactFilterBean();
        filter.setOrigin(ArtifactOriginEnum.DERIVED);
        // Nests a set inside a map. The later singleton comparison uses Set.equals, which compares
        // contents whatever set class the copy uses.
        filter.getClassifiers().put("regions", new HashSet<String>(Arrays.asList("urn:regions#East")));
        filter.getCustomProperties().put("owner", "sales");
        ArtifactFilterBean copy = roundTrip(filter, ArtifactFilterBean.class);
        assertEquals(ArtifactOriginEnum.DERIVED, copy.getOrigin());
        assertEquals(Collections.singleton("urn:regions#East"), copy.getClassifiers().get("regions"));
        assertEquals("sales", copy.getCustomProperties().get("owner"));

        // Hand-written JSON with Errai's type and object-id markers, giving origin only as the
        // bare constant name. The assertion shows the reader turns that name into the constant.
        String bare = "{\"^EncodedType\":\"org.elsalio.sramp.ui.client.shared.beans.ArtifactFilterBean\","
                + "\"^ObjectID\":\"1\",\"origin\":\"PRIMARY\"}";
        assertEquals(ArtifactOriginEnum.PRIMARY, Marshalling.fromJSON(bare, ArtifactFilterBean.class).getOrigin());
    }

    @Test
    public void notificationWithException() {
        NotificationBean notification = new NotificationBean();
        notification.setType(NotificationType.ERROR);
        notification.setTitle("Failed");
        SrampUiException exception = new SrampUiException("Artifact not found: x");
        notification.setException(exception);

        NotificationBean copy = roundTrip(notification, NotificationBean.class);
        assertEquals(NotificationType.ERROR, copy.getType());
        // The copy's date must equal the original's, not the copy's own construction time, so it
        // is restored from the JSON.
        assertEquals(notification.getDate(), copy.getDate());
        assertEquals("Artifact not found: x", copy.getException().getMessage());
        assertEquals(exception.getStackTrace().length, copy.getException().getStackTrace().length);
        // The top frame is where the exception was built, in this test method. Rebuilding
        // Class.method(File:line) from its parts and comparing it with the original frame's
        // toString checks that the class, method, file and line each came through.
        StackTraceElement top = copy.getException().getStackTrace()[0];
        assertEquals(exception.getStackTrace()[0].toString(), top.getClassName() + "." + top.getMethodName()
                + "(" + top.getFileName() + ":" + top.getLineNumber() + ")");
    }

    @Test
    public void locale() {
        // Errai's Locale is built from a locale code and a display label, which the two getters
        // below read back.
        Locale copy = roundTrip(new Locale("de_DE", "Deutsch"), Locale.class);
        assertEquals("de_DE", copy.getLocale());
        assertEquals("Deutsch", copy.getLabel());
    }

}
