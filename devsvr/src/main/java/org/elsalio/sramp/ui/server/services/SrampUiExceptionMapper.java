/*
 * Turns the exception into the HTTP reply the client sees. The body uses the same Errai JSON as
 * successful replies, so a client can unmarshal it back into a SrampUiException and read its
 * message, as the tests do.
 */
package org.elsalio.sramp.ui.server.services;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.elsalio.sramp.ui.client.shared.exceptions.SrampUiException;
import org.jboss.errai.marshalling.client.Marshalling;

/**
 * Answers a service's SrampUiException, which the services raise for an unknown uuid, with a 404
 * whose body is the exception in Errai JSON.
 */
@Provider
public class SrampUiExceptionMapper implements ExceptionMapper<SrampUiException> {

    /**
     * @see javax.ws.rs.ext.ExceptionMapper#toResponse(java.lang.Throwable)
     */
    @Override
    public Response toResponse(SrampUiException exception) {
        // The JSON type is set here explicitly, on the mapped response itself, rather than left to
        // the failing resource method.
        return Response.status(Response.Status.NOT_FOUND).type(MediaType.APPLICATION_JSON)
                .entity(Marshalling.toJSON(exception)).build();
    }

}
