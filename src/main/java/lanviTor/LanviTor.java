package lanviTor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.jgap.Chromosome;
import org.jgap.Configuration;
import org.jgap.Gene;
import org.jgap.Genotype;
import org.jgap.IChromosome;

/**
 * <p>
 * This class returns the contents of an offer that best match the user preferences,
 * computed with a genetic algorithm.
 * </p>
 * <p>
 * A default configuration can be provided by the {@link CDConfiguration} for a quick startup.
 * </p>
 *
 */
public class LanviTor  {
	
	/**Component´s configuration */
	private CDConfiguration 	cfg;
   
	/**Computation solution of a preference "schedule" for a slot of X to apply**/
	private List<Content> solution = new ArrayList<Content>();

	/**Held here so the logger, and the handler that the next launch closes, are not garbage collected.**/
	private static final Logger LOG = Logger.getLogger("LanviTor");

	
	/**
	 * This method sets the given configuration and returns the contents chosen by the Content´s Discriminator.
	 * 
	 * @param offer				The actual of Content supplied to the system.
	 * @param userPreferences	The specific preferences of the user for each content.
	 * @param cfg				The configuration to be used by the LanviTor. Its full documentation can be found in the class: {@link CDConfiguration}.
	 * @return Solution to the Content Discriminator, ordered by descending preference.
	 */
	public List<Content> launch (HashMap<String, Content> offer, HashMap<String, Integer> userPreferences, CDConfiguration cfg){
		
		// A null configuration is replaced by a fresh default CDConfiguration.
		this.setConfiguration(cfg);
				
		return launch(offer, userPreferences);
		}
	
	/**
	 * This method returns the contents chosen by the Content´s Discriminator.
	 * This version of Launch, uses the already set configuration for the Content Discriminator.
	 * 
	 * @param offer				The actual set of Content supplied to the system.
	 * @param userPreferences	The specific preferences of the user for each content.
	 * @return Solution to the Content Discriminator, ordered by descending preference.
	 */
	public List<Content> launch (HashMap<String, Content> offer, HashMap<String, Integer> userPreferences){

		// Without setConfiguration or the three-argument launch, the default configuration is used.
		if (this.cfg == null) this.setConfiguration(null);
		startLogging();
		// Each launch returns a list of its own.
		this.solution = new ArrayList<Content>();
		
		try {

			// ContentGene draws random contents from the configuration's offer, so it must be
			// stored before any gene is created.
			this.cfg.setOffer(offer);
			int suma = 0;
			// Max satisfaction is the sum of the getMaxSlots highest preferences of offered contents,
			// the best total a chromosome without repeated contents can reach. Preferences 90, 70,
			// 50, 10 with 3 slots give 210. Fewer such preferences than slots throws
			// IndexOutOfBoundsException, which launch passes on to its caller.
			List<Integer> lPreferences = new ArrayList<Integer>();
			for (String id : offer.keySet()) if (userPreferences.containsKey(id)) lPreferences.add(userPreferences.get(id));
			Collections.sort(lPreferences);
			Collections.reverse(lPreferences);
			for (int i = 0; i < this.cfg.getMaxSlots() ; i++) {
				suma = suma + lPreferences.get(i);		
			}
			this.cfg.setMaxSatisfaction(suma);
			// JGAP needs the fitness function and the sample chromosome set before
			// randomInitialGenotype.
			this.cfg.getJGAPConfiguration().setFitnessFunction(new demoFitnessFunction(this.cfg, offer, userPreferences));
			
		// Here you must specify the template for a chromosome-
		//------------------------------------------------------
			Gene[] sampleGenes = new Gene[this.cfg.getMaxSlots()]; // one gene per slot.
			for(int i = 0; i < sampleGenes.length; i++) {
				sampleGenes[i] = new ContentGene(this.cfg);
				}
			
			// Here we construct a chromosome with specific genes. 

			Chromosome sampleChromosome = new Chromosome(this.cfg.getJGAPConfiguration(), sampleGenes);
			this.cfg.getJGAPConfiguration().setSampleChromosome(sampleChromosome);
			this.cfg.getJGAPConfiguration().setPopulationSize(this.cfg.getMaxPopulation());   

			//Creates a new random Genotype (definition of its fitness function and sample chromsome must be done previously)	
	
					Genotype population = Genotype.randomInitialGenotype(this.cfg.getJGAPConfiguration());
					
					// The loop ends when the best fitness passes max satisfaction ×
					// getMaxAllowedEvolutions × 10, or after getMaxGenerations generations. With 210
					// and 0.99 that is 2079, reachable only by a boosted chromosome whose raw
					// satisfaction exceeds 207.9.
					int generations = 0;
					do{
						// evolve one step of the genetic algorithm. One Darwinean evolution is the result. 
						population.evolve();
						generations++;
						} while (!(population.getFittestChromosome().getFitnessValueDirectly() > this.cfg.getMaxSatisfaction() * this.cfg.getMaxAllowedEvolutions() * 10 ) && generations < this.cfg.getMaxGenerations());
					
					//retrieve the best solution encountered.
					IChromosome bestSolution = population.getFittestChromosome();
					
					// Keyed by preference value, 0 for a content without one: contents sharing a value are all kept.
					HashMap<Integer, List<Content>> rawSolution = new HashMap<Integer, List<Content>>();
					
					//convert chromosome to a 'readable' formated array.
					for (int i = 0; i < bestSolution.size(); i++) {
					  
						Content ci = ((ContentGene) bestSolution.getGene(i)).getAsociateContent();
						Integer p = userPreferences.containsKey(ci.getContentID()) ? userPreferences.get(ci.getContentID()) : 0;
						if (!rawSolution.containsKey(p)) rawSolution.put(p, new ArrayList<Content>());
						rawSolution.get(p).add(ci);
						}
					
					lPreferences = new ArrayList<Integer>(rawSolution.keySet());
					Collections.sort(lPreferences);
					Collections.reverse(lPreferences);
					
					for (Integer p : lPreferences){
						this.solution.addAll(rawSolution.get(p));					
					}
										

			} catch (Exception e) {
				// Any failure reaches the caller, after JGAP's per-thread state is cleared.
				Configuration.reset();
				throw new RuntimeException(e);
				}
		
		// Clears JGAP's per-thread configuration state so a later launch in the same thread can
		// set a new fitness function and sample chromosome.
		Configuration.reset();
		
		return this.solution;
		}
	
	
	/**
	 * This private method starts the default logging system in order to perform the corresponding 
	 * logging activity of the class.
	 */
	private void startLogging(){
			
		//init log
			FileHandler projectFH = null;
			
			// The name carries only the time of day, e.g. "logs/log_143005". Runs in the same
			// second share one file, which the handler opens in append mode.
			SimpleDateFormat formatter = new SimpleDateFormat ("HHmmss");
			String currentTime = formatter.format(Calendar.getInstance().getTime()) ;
			File f = new File (this.cfg.getLogPath()+"log_"+currentTime);
		  
			try {
				if(!f.exists()) f.createNewFile();
				// The previous launch's handler is closed before this one opens its file.
				for (Handler h : LOG.getHandlers()) {LOG.removeHandler(h); h.close();}
				projectFH = new FileHandler(f.getPath(),true);
				projectFH.setFormatter(new SimpleFormatter());
				LOG.addHandler(projectFH);
		      	} 
			catch (IOException e) {		e.printStackTrace();} 
			catch (SecurityException e){ e.printStackTrace();}
		}
	
	/**
	 * This setter illustrates the possibility that exist to configure the 
	 * CDConfiguration in runtime.
	 * 
	 * @param conf	New configuration to be used by the LanviTor. If the parameter is null it will be set to the default configuration {@link CDConfiguration}.
	 */
	public void setConfiguration(CDConfiguration conf){
		if (conf != null) this.cfg = conf;
		else this.cfg = new CDConfiguration();
		}
	

	
}
