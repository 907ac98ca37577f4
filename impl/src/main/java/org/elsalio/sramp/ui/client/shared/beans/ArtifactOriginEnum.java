/*
 * Three constants held in an ArtifactFilterBean's origin field and sent through Errai marshalling.
 */
package org.elsalio.sramp.ui.client.shared.beans;

import org.jboss.errai.common.client.api.annotations.Portable;

/**
 * Which artifacts a search keeps: primary ones, derived ones, or any.
 */
@Portable
public enum ArtifactOriginEnum {

    PRIMARY, DERIVED, ANY

}
