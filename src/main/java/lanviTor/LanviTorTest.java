package lanviTor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.jgap.InvalidConfigurationException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LanviTorTest {

  /**
   * method run before each test.
   *
   * @throws Exception
   */
  @Before
  public void setUp() throws Exception {
	  
	  }

  /**
   * method called after each test
   *
   * @throws Exception
   */
  @After
  public void tearDown() throws Exception {
  }    

  /**
   * Test method for {@link LanviTor#launch(HashMap, HashMap, CDConfiguration)}.
   * Runs the discriminator over a random offer and prints the preferences and the solution.
   *
   * @throws InvalidConfigurationException 
   */
  @Test
  public void launchTest () throws InvalidConfigurationException{
    
	  
	 // Two rounds call launch twice in one thread, which depends on Configuration.reset at the end
	 // of launch.
	 for (int j = 0; j < 2; j++){
		 Random rg = new Random();
		 CDConfiguration cfg = new CDConfiguration();
		 HashMap<String, Content> testOffer = new HashMap<String, Content> ();	    
		 	// Ten contents with no times and IDs "Content000" to "Content009". That is enough
		 	// distinct contents for the five slots set below.
		 	for (int contIndex = 0; contIndex < 10; contIndex++){
	        
	      Content tempCont = new Content();
	      tempCont.setContentID("Content00"+ contIndex); // contentID "Content00(i)" is the way to express it.
	      tempCont.setSourceChannel("NA"); 
	      testOffer.put(tempCont.getContentID(), tempCont);
	      }
	       
	   //Generation of the preferences to test over the instances that I just created before
	   //-------------------------------------------------------------------------------
	     HashMap<String, Integer> testPreferences = new HashMap<String, Integer>();
	     for (String ID:  testOffer.keySet()){
	       // Values 0 to 99 can repeat. Equal preferences collapse into one solution entry, so the
	       // printed solution may have fewer than five contents.
	       testPreferences.put(ID, rg.nextInt(100) );
	       }
	    
	     // Must be set before launch, which reads it to size the chromosome and the maximum
	     // satisfaction.
	     cfg.setMaxSlots(5);
	     cfg.setMaxPopulation(50);
	    
	     List<Integer> orderedPreferences = new ArrayList <Integer> (testPreferences.values());
	     Collections.sort(orderedPreferences);
	     Collections.reverse(orderedPreferences);
	     System.out.println("Test Preferences");
	     // Printed in HashMap iteration order, not sorted.
	     for (Integer p : testPreferences.values()){
	    	 System.out.print(p + "\t");
	     }
	     System.out.println("\nOrdered Preferences");
	     for (Integer p : orderedPreferences){
    	 System.out.print(p + "\t" );
     
	     }
	     System.out.println("");
	     
	     // Nothing is asserted; the results are only printed.
	     List<Content> solution =  new LanviTor().launch(testOffer, testPreferences, cfg);
	     
	     System.out.println("----- Oferta -");
	     for (String i: testOffer.keySet()){
	  		 System.out.println(i + ": " + testPreferences.get(i));
			 }
	     System.out.println("----- Soluci\u00f3n -");
	     for (Content i: solution){
			 System.out.println(i.getContentID() + ": " + testPreferences.get(i.getContentID()));
			 }
	     
	 }
	 	
	 
  }



}
