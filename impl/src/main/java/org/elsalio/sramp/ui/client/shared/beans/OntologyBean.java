/*
 * Holds an ontology's classes as a tree of root OntologyClassBeans, plus two lookup maps by URI
 * and by id. Callers fill the tree through getRootClasses and each class's children, then call
 * index(). index() sets every class's parent and rebuilds both maps, so the find methods see only
 * the classes present at the last index() call.
 */
package org.elsalio.sramp.ui.client.shared.beans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jboss.errai.common.client.api.annotations.Portable;

/**
 * The full details of an ontology: its class tree and the classes indexed by URI and by id.
 */
@Portable
public class OntologyBean extends OntologySummaryBean {

    private static final long serialVersionUID = 1L;

    private String lastModifiedBy;
    /**
     * The live list: a root added here does not reach the lookups until index() runs again.
     */
    private List<OntologyClassBean> rootClasses = new ArrayList<OntologyClassBean>();
    private Map<String, OntologyClassBean> classIndexByUri = new HashMap<String, OntologyClassBean>();
    private Map<String, OntologyClassBean> classIndexById = new HashMap<String, OntologyClassBean>();

    /**
     * Constructor.
     */
    public OntologyBean() {
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    /**
     * @return the top-level classes of the tree
     */
    public List<OntologyClassBean> getRootClasses() {
        return rootClasses;
    }

    /**
     * @param uri
     * @return the class with the given URI, or null
     */
    public OntologyClassBean findClassByUri(String uri) {
        return classIndexByUri.get(uri);
    }

    /**
     * @param id
     * @return the class with the given id, or null
     */
    public OntologyClassBean findClassById(String id) {
        return classIndexById.get(id);
    }

    /**
     * Walks the class tree, setting each class's parent and rebuilding both indexes from it.
     */
    public void index() {
        // Both maps are cleared first so that classes removed from the tree since the last call
        // drop out of the lookups.
        classIndexByUri.clear();
        classIndexById.clear();
        index(rootClasses, null);
    }

    /**
     * Walks depth-first, each parent before its children. For the test's tree, World with child
     * East, it sets World's parent to null and East's to World, leaving both maps holding World
     * and East. When two classes share a URI or id, the one visited later wins that map entry.
     */
    private void index(List<OntologyClassBean> classes, OntologyClassBean parent) {
        for (OntologyClassBean ontologyClass : classes) {
            ontologyClass.setParent(parent);
            classIndexByUri.put(ontologyClass.getUri(), ontologyClass);
            classIndexById.put(ontologyClass.getId(), ontologyClass);
            index(ontologyClass.getChildren(), ontologyClass);
        }
    }

}
