/*
 * One node of an ontology's class tree, with a link up to its parent and a list of children.
 * OntologyBean.index() walks the children lists and fills in each parent. Once indexed, the object
 * graph holds cycles that marshalling must keep as shared references, as the test checks.
 */
package org.elsalio.sramp.ui.client.shared.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jboss.errai.common.client.api.annotations.Portable;

/**
 * One class of an ontology, with its parent and child classes.
 */
@Portable
public class OntologyClassBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String label;
    private String comment;
    private String uri;
    /**
     * Null for a root, and for any class that OntologyBean.index() has not yet reached. Calling
     * the setter alone does not touch the parent's children list.
     */
    private OntologyClassBean parent;
    /**
     * The getter returns this list itself, so adding to it is how the tree is built.
     */
    private List<OntologyClassBean> children = new ArrayList<OntologyClassBean>();

    /**
     * Constructor.
     */
    public OntologyClassBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public OntologyClassBean getParent() {
        return parent;
    }

    public void setParent(OntologyClassBean parent) {
        this.parent = parent;
    }

    public List<OntologyClassBean> getChildren() {
        return children;
    }

    public void setChildren(List<OntologyClassBean> children) {
        this.children = children;
    }

}
