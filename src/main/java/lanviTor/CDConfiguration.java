package lanviTor;

import java.util.HashMap;
import java.util.logging.Logger;

import org.jgap.Configuration;
import org.jgap.impl.DefaultConfiguration;

/**
 * This is the base configuration for the
 * {@link LanviTor}
 * class. The user can use the provided setter in order to apply any configuration to it.
 * <br>
 * Specific parameters to the genetic algorithm can also be set by using the JGAPConfiguration parameter
 *
 */
public class CDConfiguration  {

    /**
     * Public, and shared with any other code that asks the logging framework for the "Default"
     * logger.
     */
    public Logger LOG = Logger.getLogger("Default");
	
	//Default values
		

		//offer of content to choose from.
		private HashMap<String, Content> offer = new HashMap<String, Content>();
		/**
		 * Returns the map itself, so changes made through it are seen by every ContentGene that
		 * reads this configuration.
		 */
		public HashMap<String, Content> getOffer(){return this.offer;	}	
		public void setOffer(HashMap<String, Content> offer){this.offer = offer;}
		
		//Maximum value of satisfaction.
		private double max_satisfaction = 100;
		/**
		 * launch overwrites this with the sum of the user's top getMaxSlots preferences of offered
		 * contents before evolving.
		 */
		public double getMaxSatisfaction(){return max_satisfaction;	}	
		public void setMaxSatisfaction(double st){max_satisfaction = st;	}
		
		//Threshold fro which the satisfaction of the program is considered acceptable.
		private double satisfaction_threshold = 0.75;
		/**
		 * Ratio of getMaxSatisfaction. A chromosome whose raw satisfaction divided by the maximum
		 * exceeds it gets its fitness multiplied by 10.
		 */
		public double getSatisfactionThreshold(){return satisfaction_threshold;	}	
		public void setSatisfactionThreshold(double st){satisfaction_threshold = st;	}
		
		//Percentage of the maximum allowed satisfaction from which going on evolution its a waste of time.
		private double max_allowed_evolutions = 0.99;
		/**
		 * launch evolves until the best fitness exceeds getMaxSatisfaction times this times 10, or
		 * getMaxGenerations is reached. Only a boosted chromosome can pass that, and raw
		 * satisfaction cannot exceed the maximum, so this must stay below 1.
		 */
		public double getMaxAllowedEvolutions(){return max_allowed_evolutions;	}	
		public void setMaxAllowedEvolutions(double mae){max_allowed_evolutions = mae;	}
		
		//Maximum number of generations, after which launch returns the best solution found.
		private int max_generations = 100000;
		
		public int getMaxGenerations(){return max_generations; }	
		public void setMaxGenerations(int generations){max_generations = generations; }
		
		//Path to save course logs 	
		private String log_path = "logs/";
		/**
		 * Concatenated directly with the file name, so it must end with a path separator and the
		 * directory must already exist.
		 */
		public String getLogPath(){	return log_path;}	
		public void setLogPath(String lp){log_path = lp;}	
		
		//Number of slots of content that the program is going to generate.
		private int max_slots = 24; //default value. a 24h day.
		
		/**
		 * Also the chromosome length. launch needs at least this many user preferences of offered
		 * contents and this many distinct offer contents.
		 */
		public int getMaxSlots(){return max_slots; }	
		public void setMaxSlots(int ms){max_slots = ms; }
		
		//Population size of the genetic algorithm.
		private int max_population = 20;
		
		public int getMaxPopulation(){return max_population; }	
		public void setMaxPopulation(int population){max_population = population; }

	/**The JGAP algorithm configuration, provided to perform finer modifications of the genetic algorithm.**/
	public Configuration JGAP_CFG = new DefaultConfiguration();
	
	/**
	 * This method returns the actual configuration
	 * for the JGAP Algorithm.
	 *
	 * @return actual configuration used in JGAP.
	 */
	public Configuration getJGAPConfiguration(){
		return this.JGAP_CFG;
        }
	
	/**
	 * This method is the setter for the JGAP configuration.
	 * 
	 * @param cfg	The Configuration object that will be used by the JGAP Genetic Algorithm.
	 */
	public void setJGAPConfiguration(Configuration cfg){
		this.JGAP_CFG = cfg;
        }
	

	private static final long serialVersionUID = 5368069391367789001L;

}
