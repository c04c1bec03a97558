package jarvis.mrsinterface;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MRSInterfaceTest {
	
	@Test
	public void cleanInstructionsCutsBeforeTheFirstCheckedFlag(){
		MRSInterface mrs = new MRSInterface();
		assertEquals("Take one. ", mrs.cleanInstructions("Take one. morning ** true. day ** false."));
		assertEquals("Take one. ", mrs.cleanInstructions("Take one. day ** true."));
		assertEquals("Take one. ", mrs.cleanInstructions("Take one. evening ** true."));
		assertEquals("Take one. ", mrs.cleanInstructions("Take one. night ** true."));
		assertEquals("A. night ** true. B. ", mrs.cleanInstructions("A. night ** true. B. day ** true."));
		assertEquals("Take one.", mrs.cleanInstructions("Take one."));
	}
}
