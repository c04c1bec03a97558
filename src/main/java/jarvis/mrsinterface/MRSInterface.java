/*
 * Builds spoken prompts describing a patient's orders fetched from an OpenMRS server. The
 * constructor fills a static name-to-identifier map, which getPrescription reads to resolve the
 * patient's uuid, so an instance must exist first. Each order adds two prompts: a description and
 * its instructions trimmed by cleanInstructions.
 */
package jarvis.mrsinterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;
import org.sytator.restClient.OpenMRSDataClient;
import org.sytator.restClient.OpenMRSRestClient;

public class MRSInterface {
	
	/**
	 * Shared by all instances and replaced on each constructor call; while null, map.get in
	 * getPrescription throws.
	 */
	public static HashMap<String,String> map = null;
	
	/*
	 * map stores the patient identifiers by patient name
	 * */
	
	public MRSInterface(){
		map = new HashMap<String,String>();	
		map.put("tom", "GAN973951");
		map.put("anna", "GAN616858");
	}
	
	
	public LinkedList<String> getPrescription(String patientName) throws IOException, JSONException{
		
		// Holds the greeting, then a medicine prompt and its instructions for each order, so n
		// orders give 1 + 2n entries.
		LinkedList<String> prompts = new LinkedList<String>();
		String uuid_temp = null;
			
		/* Initialization */
		OpenMRSRestClient client = new OpenMRSRestClient(System.getProperty("openmrs.url", "http://openmrs.example:8080/openmrs/"),"admin","<password>");
		OpenMRSDataClient data_client = new OpenMRSDataClient(client);
		// A name missing from map passes null as the identifier.
		uuid_temp = data_client.getUuidByDisplay("patient", patientName, map.get(patientName));
		ArrayList<JSONObject> jsonObjs = client.getObjectByPatient("order", uuid_temp);
		
		
		/* Text to Speech prompts */
		Iterator<JSONObject> iter = jsonObjs.listIterator();
		String startDate = null;
		String autoExpireDate = null;
		String medicine = null;
		String instructions = "";
		String prompt = "";
		
		/* Prompt starts with the greet msg */
		String greet  = "Hello " + patientName + " . Your today's prescriptions are";
		prompts.add(greet);
		
		while(iter.hasNext()){
			JSONObject obj = iter.next();
			
			startDate = obj.getString("startDate");
			// Keeps the first 10 characters; a shorter value throws.
			startDate = startDate.substring(0,10);
			// Trimmed like startDate but never used in a prompt.
			autoExpireDate = obj.getString("autoExpireDate");
			autoExpireDate = autoExpireDate.substring(0,10);
			
			medicine = obj.getString("display");
			
			instructions = obj.getString("instructions");
			instructions = cleanInstructions(instructions);
			
			/* Prompt names the medicine and its start date */
			prompt = "A dose of " + medicine + " which started on " + startDate;
			prompts.add(prompt);
			prompts.add(instructions);
		}
		
			
		return prompts;	
		
	}
	
	
	/**
	 * Only the first matching flag in this order applies, e.g. "Take with food. morning ** true.
	 * night ** true." becomes "Take with food. "; text with no flag comes back unchanged.
	 */
	public String cleanInstructions(String instructions){
		// Cut the instructions before the first matching time-of-day flag
		if(instructions.indexOf("morning ** true")>= 0){
			instructions = instructions.substring(0, instructions.indexOf("morning ** true"));
		}
		else if(instructions.indexOf("day ** true." )>= 0){
			instructions = instructions.substring(0, instructions.indexOf("day ** true." ));
		}
		else if(instructions.indexOf("evening ** true.")>= 0){
			instructions = instructions.substring(0, instructions.indexOf("evening ** true."));
		}
		else if(instructions.indexOf("night ** true." )>= 0){
			instructions = instructions.substring(0, instructions.indexOf("night ** true." ));
		}
		
		
		return instructions; 
	}
	
	
}
