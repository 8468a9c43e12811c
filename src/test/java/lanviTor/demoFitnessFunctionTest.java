/*
 * Builds a five-item offer with preference weights, wraps chosen contents in JGAP chromosomes
 * through ContentGene, and checks the scores demoFitnessFunction returns. It also checks that a
 * null offer or null preferences are rejected, and resets the JGAP configuration after each test.
 */
package lanviTor;

import java.util.HashMap;

import org.jgap.Chromosome;
import org.jgap.Configuration;
import org.jgap.Gene;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class demoFitnessFunctionTest {

  private CDConfiguration cfg;
  private HashMap<String, Content> offer;
  private HashMap<String, Integer> preferences;

  @Before
  public void setUp() throws Exception {
	  cfg = new CDConfiguration();
	  offer = new HashMap<String, Content>();
	  preferences = new HashMap<String, Integer>();
	  // Cartoon gets no entry in preferences, so its weight is undefined.
	  for (String id : new String[] {"news", "film", "sport", "docu", "cartoon"}) offer.put(id, new Content(id, "NA"));
	  preferences.put("news", 50);
	  preferences.put("film", 30);
	  preferences.put("sport", 20);
	  preferences.put("docu", -90);
	  cfg.setOffer(offer);
  }

  /**
   * JGAP allows one configuration per thread until it is reset.
   */
  @After
  public void tearDown() throws Exception {
	  Configuration.reset();
  }

  /**
   * Evaluates a chromosome whose genes hold the given contents of the offer.
   */
  private double fitness(String... ids) throws Exception {
	  Gene[] genes = new Gene[ids.length];
	  for (int i = 0; i < ids.length; i++){
		  genes[i] = new ContentGene(cfg);
		  // The allele is the Content object itself; an id missing from the offer would set a null
		  // allele.
		  genes[i].setAllele(offer.get(ids[i]));
	  }
	  return new demoFitnessFunction(cfg, offer, preferences).evaluate(new Chromosome(cfg.getJGAPConfiguration(), genes));
  }

  @Test
  public void satisfactionTest () throws Exception{
	  // Film (30) plus sport (20) gives the expected 50, and cartoon adds nothing beside film's
	  // 30.
	  assertEquals(50, fitness("film", "sport"), 0);
	  assertEquals(0, fitness("news", "news"), 0);
	  assertEquals(30, fitness("film", "cartoon"), 0);
	  assertEquals(0, fitness("docu", "news"), 0);
  }

  @Test
  public void satisfactionThresholdTest () throws Exception{
	  // News with film is expected to score 800, not the 80 its weights add to, while news with
	  // sport stays at 70.
	  assertEquals(800, fitness("news", "film"), 0);
	  assertEquals(70, fitness("news", "sport"), 0);
  }

  @Test
  public void missingArgumentsTest (){
	  try {
		  new demoFitnessFunction(cfg, null, preferences);
		  fail();
	  } catch (IllegalArgumentException e) { }
	  try {
		  new demoFitnessFunction(cfg, offer, null);
		  fail();
	  } catch (IllegalArgumentException e) { }
  }

}
