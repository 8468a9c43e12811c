package lanviTor;

import java.util.HashMap;

import org.jgap.FitnessFunction;
import org.jgap.IChromosome;

/**
 * Same constructor checks and threshold boost as demoFitnessFunction.
 */
public class TVLFitnessFunction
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
  public TVLFitnessFunction(HashMap<String, Content> offer, HashMap<String, Integer> a_userPreferences) {
	 super();
	 
    // Both maps are required; an empty map passes.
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
    // Default configuration, so evaluate can read max satisfaction 100 and threshold 0.75 when the
    // two-argument constructor is used.
    this.cfg = new CDConfiguration();
    }
  
  public TVLFitnessFunction(CDConfiguration cfg, HashMap<String, Content> offer, HashMap<String, Integer> userPreferences)
  {		this(offer,userPreferences);
		// Replaces the default configuration set by the other constructor.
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
	  
	  // Fitness is multiplied by 10 once satisfaction divided by max exceeds the threshold. With
	  // max 210 and threshold 0.75, 160 becomes 1600 while 150 stays 150.
	  double fitness = this.calculateSatisfaction(a_individual);
	  
	  // solutions above the satisfaction threshold are boosted
	  if (fitness/this.cfg.getMaxSatisfaction() > this.cfg.getSatisfactionThreshold()){fitness = fitness * 10;};
	  
	  return fitness;
    }
  
  
	private double calculateSatisfaction(IChromosome a_individual) {
		
		  double total = 0;
		  double elapsed = 0;
		  double actualPreference = 0;
		  double diff = 0;
		  String lastID = "";
		  for (int contentIndex = 0; contentIndex < a_individual.size(); contentIndex = contentIndex + 1){
			  ContentGene slotGene = (ContentGene) a_individual.getGene(contentIndex);
			  String contentGeneID = slotGene.getContentID();
			  double tempSatisfaction = 0;
			  
	      	total += tempSatisfaction;
		      }
		  
		  // Keeps the result non-negative, as JGAP requires of fitness values.
		  if (total < 0) return 0;
		  return total;
		}
	
	
	/**
	 * Replaces the map without the null check the constructor makes.
	 */
	public void set_userPreferences(HashMap<String, Integer> a_userPreferences){
	      this.m_userPreferences = a_userPreferences;
	  }

	  public void set_offer(HashMap<String, Content> a_offer){
	      this.m_offer = a_offer;
	  }

  

  
}
