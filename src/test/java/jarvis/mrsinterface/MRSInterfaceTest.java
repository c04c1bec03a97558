/*
 * Checks MRSInterface's instruction trimming and its prescription prompts. The prescription tests
 * set "openmrs.url" before they create the instance, and they need an HTTP server on
 * localhost:8080 that serves only under /openmrs/ws/rest/v1/.
 */
package jarvis.mrsinterface;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class MRSInterfaceTest {
	
	@Test
	public void cleanInstructionsCutsBeforeTheFirstCheckedFlag(){
		MRSInterface mrs = new MRSInterface();
		assertEquals("A. ", mrs.cleanInstructions("A. morning ** true. day ** false."));
		assertEquals("A. ", mrs.cleanInstructions("A. day ** true."));
		assertEquals("A. ", mrs.cleanInstructions("A. evening ** true."));
		assertEquals("A. ", mrs.cleanInstructions("A. night ** true."));
		// With two checked flags, the text up to the second flag is kept, including the first
		// flagged segment.
		assertEquals("A. night ** true. ", mrs.cleanInstructions("A. night ** true. day ** true."));
		assertEquals("A.", mrs.cleanInstructions("A."));
	}
	
	@Test
	public void getPrescriptionPromptsEachOrderOfThePatient() throws Exception{
		System.setProperty("openmrs.url", "http://localhost:8080/openmrs/");
		MRSInterface mrs = new MRSInterface();
		assertEquals(Arrays.asList("Hello tom . Your today's prescriptions are",
				"A dose of Aspirin which started on 2026-12-01", "One after food. ",
				"A dose of Zinc which started on 2026-12-10", "Two. "), mrs.getPrescription("tom"));
		assertEquals(Arrays.asList("Hello Tom . Your today's prescriptions are"), mrs.getPrescription("Tom"));
	}
	
	@Test(expected = IOException.class)
	public void getPrescriptionFailsOnAnErrorStatus() throws Exception{
		// This path lies outside the one context the local server registers, so the server answers
		// with an error status and the GET throws IOException.
		System.setProperty("openmrs.url", "http://localhost:8080/none/");
		new MRSInterface().getPrescription("tom");
	}
}
