/*
 * Looks up an OpenMRS resource by free-text search through the wrapped REST client and returns the
 * uuid of the first result whose display label begins with the given identifier.
 */
package org.sytator.restClient;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenMRSDataClient {
	
	private OpenMRSRestClient client;
	
	public OpenMRSDataClient(OpenMRSRestClient client){
		this.client = client;
	}
	
	/* Uuid of the first result displayed as "{identifier} - ...", or null */
	public String getUuidByDisplay(String resource, String display, String identifier) throws IOException, JSONException{
		// The search text is URL-encoded as UTF-8 so spaces and symbols stay intact in the query
		// string.
		for(JSONObject obj : client.get(resource + "?q=" + URLEncoder.encode(display, StandardCharsets.UTF_8))){
			// The " - " suffix keeps prefixes apart: identifier "12" matches "12 - Tom" but not
			// "123 - Tom".
			if(obj.getString("display").startsWith(identifier + " - ")){
				return obj.getString("uuid");
			}
		}
		return null;
	}
}
