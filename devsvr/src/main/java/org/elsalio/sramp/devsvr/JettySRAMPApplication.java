/*
 * Registers a fixed set of JAX-RS resource classes for the dev server: the constructor fills a set
 * with the artifact search, artifact and ontology services, and getClasses returns it.
 */
package org.elsalio.sramp.devsvr;

import java.util.HashSet;
import java.util.Set;

import org.elsalio.sramp.ui.server.services.ArtifactSearchService;
import org.elsalio.sramp.ui.server.services.ArtifactService;
import org.elsalio.sramp.ui.server.services.OntologyService;
import org.elsalio.sramp.ui.server.services.SRAMPApplication;

public class JettySRAMPApplication extends SRAMPApplication {

    /**
     * Filled once in the constructor; every call to getClasses returns this same set instance.
     */
    private Set<Class<?>> classes = new HashSet<Class<?>>();

    /**
     * Constructor.
     */
    public JettySRAMPApplication() {
        classes.add(ArtifactSearchService.class);
        classes.add(ArtifactService.class);
        classes.add(OntologyService.class);
    }

    /**
     * @see javax.ws.rs.core.Application#getClasses()
     */
    @Override
    public Set<Class<?>> getClasses() {

        return classes;
    }

}
