/*
 * Builds its provider set once, in the constructor, and returns that same set from every
 * getSingletons call. The single exception mapper instance therefore serves all requests.
 */
package org.elsalio.sramp.ui.server.services;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.Application;

import org.jboss.errai.marshalling.server.MappingContextSingleton;

/**
 * The JAX-RS application of the S-RAMP UI's services. Its services read and write Errai JSON, so
 * it readies Errai's server marshalling once, and it registers the mapping of their errors.
 */
public class SRAMPApplication extends Application {

    private Set<Object> singletons = new HashSet<Object>();

    /**
     * Constructor.
     */
    public SRAMPApplication() {
        // Called only for its side effect; the returned context is not used.
        MappingContextSingleton.get();
        singletons.add(new SrampUiExceptionMapper());
    }

    /**
     * @see javax.ws.rs.core.Application#getSingletons()
     */
    @Override
    public Set<Object> getSingletons() {
        return singletons;
    }

}
