package lanviTor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.jgap.Configuration;
import org.jgap.InvalidConfigurationException;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class LanviTorTest {

  @Rule
  public TemporaryFolder logFolder = new TemporaryFolder();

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
	  Configuration.reset();
  }    

  /**
   * Test method for {@link LanviTor#launch(HashMap, HashMap, CDConfiguration)}.
   * Runs the discriminator over a random offer, prints the preferences and the solution, and
   * checks the solution against what launch promises.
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
	       // Values 0 to 99 can repeat.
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
	     
	     List<Content> solution =  new LanviTor().launch(testOffer, testPreferences, cfg);
	     
	     System.out.println("----- Oferta -");
	     for (String i: testOffer.keySet()){
	  		 System.out.println(i + ": " + testPreferences.get(i));
			 }
	     System.out.println("----- Soluci\u00f3n -");
	     for (Content i: solution){
			 System.out.println(i.getContentID() + ": " + testPreferences.get(i.getContentID()));
			 }
	     
	     assertEquals(cfg.getMaxSlots(), solution.size());
	     int sum = 0, best = 0;
	     for (int i = 0; i < solution.size(); i++){
	    	 Content c = solution.get(i);
	    	 assertSame(testOffer.get(c.getContentID()), c);
	    	 assertEquals(i, solution.indexOf(c));
	    	 if (i > 0) assertTrue(testPreferences.get(solution.get(i - 1).getContentID()) >= testPreferences.get(c.getContentID()));
	    	 sum += testPreferences.get(c.getContentID());
	    	 best += orderedPreferences.get(i);
	     }
	     assertTrue(sum > cfg.getMaxAllowedEvolutions() * best);
	 }
	 	
	 
  }

  /**
   * Test method for {@link LanviTor#launch(HashMap, HashMap)} after
   * {@link LanviTor#setConfiguration(CDConfiguration)}, then a second launch on the same instance.
   */
  @Test
  public void launchKeepsTiesAndEachRunTest () throws Exception{
	  HashMap<String, Content> offer = new HashMap<String, Content>();
	  HashMap<String, Integer> preferences = new HashMap<String, Integer>();
	  String[] ids = {"news", "film", "sport", "docu", "cartoon"};
	  int[] values = {90, 90, 50, 30, 10};
	  for (int i = 0; i < ids.length; i++){
		  offer.put(ids[i], new Content(ids[i], "NA"));
		  preferences.put(ids[i], values[i]);
	  }
	  CDConfiguration cfg = configuration(3);
	  LanviTor lanviTor = new LanviTor();
	  lanviTor.setConfiguration(cfg);
	  List<Content> first = lanviTor.launch(offer, preferences);
	  assertEquals(Arrays.asList(90, 90, 50), preferencesOf(first, preferences));
	  assertEquals(3, new HashSet<Content>(first).size());
	  boolean logged = false;
	  for (String name : logFolder.getRoot().list()) logged |= name.matches("log_\\d{6}");
	  assertTrue(logged);

	  CDConfiguration cfg2 = configuration(2);
	  List<Content> second = lanviTor.launch(offer, preferences, cfg2);
	  assertEquals(Arrays.asList(90, 90), preferencesOf(second, preferences));
	  assertEquals(2, new HashSet<Content>(second).size());
	  assertEquals(Arrays.asList(90, 90, 50), preferencesOf(first, preferences));
  }

  /** A configuration with the given slots that logs into the test's temporary folder. */
  private CDConfiguration configuration(int slots){
	  CDConfiguration cfg = new CDConfiguration();
	  cfg.setMaxSlots(slots);
	  cfg.setLogPath(logFolder.getRoot().getPath() + File.separator);
	  return cfg;
  }

  private static List<Integer> preferencesOf(List<Content> result, HashMap<String, Integer> preferences){
	  List<Integer> values = new ArrayList<Integer>();
	  for (Content c : result) values.add(preferences.get(c.getContentID()));
	  return values;
  }

  /**
   * Fewer preferences than slots: launch throws, and a later launch in the same thread still runs.
   */
  @Test
  public void launchWithFewerPreferencesThanSlotsTest (){
	  HashMap<String, Content> offer = new HashMap<String, Content>();
	  HashMap<String, Integer> preferences = new HashMap<String, Integer>();
	  for (String id : new String[] {"news", "film", "sport"}) offer.put(id, new Content(id, "NA"));
	  preferences.put("news", 90);
	  preferences.put("film", 50);
	  CDConfiguration cfg = configuration(3);
	  try {
		  new LanviTor().launch(offer, preferences, cfg);
		  fail();
	  } catch (RuntimeException e) {
		  assertTrue(e.getCause() instanceof IndexOutOfBoundsException);
	  }
	  CDConfiguration cfg2 = configuration(2);
	  assertEquals(Arrays.asList(90, 50), preferencesOf(new LanviTor().launch(offer, preferences, cfg2), preferences));
  }

  /**
   * launch ends when the top preference names a content missing from the offer, and when no
   * chromosome can reach the stop ratio.
   */
  @Test(timeout = 60000)
  public void launchEndsTest (){
	  HashMap<String, Content> offer = new HashMap<String, Content>();
	  HashMap<String, Integer> preferences = new HashMap<String, Integer>();
	  String[] ids = {"news", "film", "sport", "docu"};
	  int[] values = {90, 70, 50, 10};
	  for (int i = 0; i < ids.length; i++){
		  offer.put(ids[i], new Content(ids[i], "NA"));
		  preferences.put(ids[i], values[i]);
	  }
	  preferences.put("opera", 95);
	  CDConfiguration cfg = configuration(3);
	  assertEquals(Arrays.asList(90, 70, 50), preferencesOf(new LanviTor().launch(offer, preferences, cfg), preferences));
	  assertEquals(210, cfg.getMaxSatisfaction(), 0);

	  for (String id : ids) preferences.put(id, 0);
	  CDConfiguration cfg2 = configuration(3);
	  cfg2.setMaxGenerations(50);
	  assertEquals(3, new LanviTor().launch(offer, preferences, cfg2).size());
  }

  /**
   * A content without a preference can be chosen; it ranks as preference 0.
   */
  @Test
  public void launchWithContentWithoutPreferenceTest (){
	  HashMap<String, Content> offer = new HashMap<String, Content>();
	  HashMap<String, Integer> preferences = new HashMap<String, Integer>();
	  for (String id : new String[] {"news", "film", "sport", "quiz"}) offer.put(id, new Content(id, "NA"));
	  preferences.put("news", 100);
	  preferences.put("film", 50);
	  preferences.put("sport", -10);
	  for (int i = 0; i < 5; i++){
		  CDConfiguration cfg = configuration(3);
		  List<Content> solution = new LanviTor().launch(offer, preferences, cfg);
		  assertEquals(3, solution.size());
		  assertEquals(Arrays.asList(100, 50), preferencesOf(solution.subList(0, 2), preferences));
	  }
  }

  /**
   * The two-argument launch on a new instance uses the default configuration: 24 slots.
   */
  @Test
  public void launchWithoutConfigurationTest (){
	  HashMap<String, Content> offer = new HashMap<String, Content>();
	  HashMap<String, Integer> preferences = new HashMap<String, Integer>();
	  for (int i = 0; i < 100; i++){
		  offer.put("content" + i, new Content("content" + i, "NA"));
		  preferences.put("content" + i, i);
	  }
	  assertEquals(24, new LanviTor().launch(offer, preferences).size());
  }

}
