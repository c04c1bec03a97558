/*
 * Declares an empty interface with no members.
 */
package org.sytator.restClient;

public interface RestClient {
}
