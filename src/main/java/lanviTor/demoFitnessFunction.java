package lanviTor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jgap.FitnessFunction;
import org.jgap.IChromosome;

/**
 * Fitness used by LanviTor.launch: the sum of user preferences of a chromosome's
 * contents, zero if any content repeats, multiplied by 10 above the satisfaction threshold.
 */
public class demoFitnessFunction
    extends FitnessFunction {
		HashMap<String, Integer> m_userPreferences = null;
  
		private HashMap<String, Content> m_offer = null;
	
		private CDConfiguration cfg;

		private static final long serialVersionUID = 4134730139869091511L;
   
	  /**
	   * Constructs this instance.
	   *@param a_userPreferences user list of preferences, it can´t be null. Rather, an instance of UserPreferences without data can be passed as the parameter.
	   * @param offer the channels definitions.
	   */
	  public demoFitnessFunction(HashMap<String, Content> offer, HashMap<String, Integer> a_userPreferences) {
		 // cfg stays null with this constructor and evaluate reads it, so only the three-argument
		 // constructor gives a usable instance.
		 super();
		 
	    if (a_userPreferences == null) {
	      throw new IllegalArgumentException(
	          "There is not user list of preferences, user preferences instance can't be null. even without information a instance of UserPreferences its necesary to run the Fitness Function");
	    }
	    else if (offer == null){
	    	throw new IllegalArgumentException(
	        "There is no channels defined.");
	    }
	      
	    m_userPreferences = a_userPreferences;
	    this.m_offer = offer;
	    }
  
  public demoFitnessFunction(CDConfiguration cfg, HashMap<String, Content> offer, HashMap<String, Integer> userPreferences)
  {		this(offer,userPreferences);
		this.cfg = cfg;
		}

  /**
   * Determine the fitness of the given Chromosome instance. The higher the
   * return value, the more fit the instance. This method should always return
   * the same fitness value for two equivalent Chromosome instances.
   *
   * @param a_individual the Chromosome instance to evaluate
   * @return positive double reflecting the fitness rating of the given
   * Chromosome
   *
   * @see FitnessFunction#evaluate
   */
  public double evaluate(IChromosome a_individual) {
	      
	  // With max 210 and threshold 0.75, satisfaction 160 (ratio 0.76) becomes 1600, while 150
	  // (ratio 0.71) stays 150.
	  double fitness = this.calculateSatisfaction(a_individual);
	  
	  // solutions above the satisfaction threshold are boosted
	  if (fitness/this.cfg.getMaxSatisfaction() > this.cfg.getSatisfactionThreshold()){fitness = fitness * 10;};
	  
	  return fitness;
    }
  
	/*
	 * Calculate the satisfaction of an individual as the sum of the user
	 * preferences of its contents. An individual repeating a content scores 0.
	 * @param a_individual	Chromosome whose genes hold the contents of each slot.
	 */	
	private double calculateSatisfaction(IChromosome a_individual) {
		
		  double total = 0;
		  
		  List <String> ids = new ArrayList <String>();
		  
		  for (int contentIndex = 0; contentIndex < a_individual.size(); contentIndex = contentIndex + 1){
			  
			  String contentGeneID = ((ContentGene) a_individual.getGene(contentIndex)).getContentID();
			  // Any repeat makes the whole chromosome score 0, whatever its other contents.
			  if (ids.contains(contentGeneID)) return 0; //solution is not valid. a board can't have simultaneous slots with the same program.
			  ids.add(contentGeneID);
			  
			  // Contents without a preference add nothing but still count toward the repeat check.
			  if ( m_userPreferences.containsKey(contentGeneID) ) total += m_userPreferences.get(contentGeneID);
		      }
		  
		  // Negative preferences can drive the sum below zero, and JGAP fitness values must not be
		  // negative.
		  if (total < 0) return 0;
		  return total;
		}
	

  
}
