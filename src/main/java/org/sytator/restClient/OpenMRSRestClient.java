/*
 * Sends HTTP GET requests with Basic authentication to an OpenMRS REST v1 endpoint and turns the
 * "results" array of each JSON reply into a list of objects. The constructor encodes the
 * credentials once, and every request reuses them. The base url is joined directly with
 * "ws/rest/v1/", so it must end with "/". getObjectByPatient is a patient-filtered shortcut over
 * get.
 */
package org.sytator.restClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class OpenMRSRestClient implements RestClient {
	
	private String url;
	private String auth;
	
	public OpenMRSRestClient(String url, String username, String password){
		this.url = url;
		// Builds the standard Basic credential: "user:pass" as UTF-8 bytes, then Base64.
		this.auth = Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8));
	}
	
	public ArrayList<JSONObject> getObjectByPatient(String resource, String patientUuid) throws IOException, JSONException{
		return get(resource + "?patient=" + patientUuid + "&v=full");
	}
	
	/* GETs {url}ws/rest/v1/{query}; an error status throws an IOException */
	ArrayList<JSONObject> get(String query) throws IOException, JSONException{
		HttpURLConnection con = (HttpURLConnection) new URL(url + "ws/rest/v1/" + query).openConnection();
		con.setRequestProperty("Authorization", "Basic " + auth);
		JSONArray results;
		try(InputStream in = con.getInputStream()){
			// A reply that is not a JSON object with a "results" array throws JSONException.
			results = new JSONObject(new JSONTokener(in)).getJSONArray("results");
		}
		ArrayList<JSONObject> objs = new ArrayList<JSONObject>();
		for(int i = 0; i < results.length(); i++){
			objs.add(results.getJSONObject(i));
		}
		return objs;
	}
}
