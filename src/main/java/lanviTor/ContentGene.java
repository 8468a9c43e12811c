package lanviTor;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Random;

import org.jgap.BaseGene;
import org.jgap.Gene;
import org.jgap.InvalidConfigurationException;
import org.jgap.RandomGenerator;
import org.jgap.UnsupportedRepresentationException;

/**
 * <p>
 * Gene holding one Content of the offer for a slot.
 */
public class ContentGene extends BaseGene implements Gene, Serializable {

  /** The private accessor for the configuration object. */
  private CDConfiguration m_cfg = null;

  /**
   * Starts as an empty Content with a null ID until setToRandomValue, applyMutation or setAllele
   * replaces it.
   */
  private Content m_content = null;
 
  /**
   * @param a_cfg the configuration to use
   *
   * @throws InvalidConfigurationException if the given configuration is
   *         invalid
   */
  public ContentGene(final CDConfiguration a_cfg) throws
      InvalidConfigurationException {
    // BaseGene takes the JGAP configuration. The CDConfiguration is kept for access to the offer.
    super(a_cfg.getJGAPConfiguration());
    m_cfg = a_cfg;
    m_content = new Content();
  }



  /**
   * @see org.jgap.BaseGene#newGene()
   * @return Gene, or null if the configuration is invalid
   */
  public Gene newGene() {
    try {
      // New genes share m_cfg, so they pick from the same offer.
      return new ContentGene(m_cfg);
    } catch (InvalidConfigurationException iex) {
      iex.printStackTrace();
      return null;
    }
  }

  /**
   * @return a new instance of ContentGene, or null if the configuration is invalid
   */
  protected Gene newGeneInternal() {
	  try {
	      return new ContentGene(m_cfg);
	    } catch (InvalidConfigurationException iex) {
	      iex.printStackTrace();
	      return null;
	    }

  }

  /**
   * Defines the new value of this Gene in the given Object's format. For the
   * ContentGene the passed object has to be of the type Content.
   *
   * @param a_newValue the new value of this Gene as an Object instance that is
   * of the type Content
   */
  public void setAllele(Object a_newValue) {
    // Stores the reference, so the gene points at the same Content object held in the offer. A
    // non-Content value raises ClassCastException.
    m_content = (Content) a_newValue;
  }

  /**
   * @return the actual value of this Gene as an Object instance of the type
   * Content
   */
  public Object getAllele() {
    return m_content;
  }

  protected Object getInternalValue() {
	    return m_content;
	  }


public void setToRandomValue(RandomGenerator a_rg) {
		
	  HashMap<String, Content> offer = this.m_cfg.getOffer();
	  
	  // The offer must not be empty, since nextInt needs a positive bound. Several genes may pick
	  // the same content, and the fitness function scores such chromosomes 0.
	  int offerSize = offer.size();
	
	  // The key array follows HashMap iteration order and is rebuilt on every call.
	  Object key = offer.keySet().toArray()[a_rg.nextInt(offerSize)];
	  this.setAllele(offer.get(key));
	      
  }

    /**
     * @see org.jgap.Gene#getPersistentRepresentation()
     */
    public String getPersistentRepresentation() throws
        UnsupportedOperationException {
      return "{ content:\n"
          + " {" + " contentID:" + this.m_content.getContentID() + " } " + "\n"
          + "}";
    }

    /**
     * @see org.jgap.Gene#setValueFromPersistentRepresentation( java.lang.String)
     */
    public void
        setValueFromPersistentRepresentation(final String a_representation) throws
        UnsupportedOperationException, UnsupportedRepresentationException {
      //not implemented yet.
    }

    /**
     * Compares ContentGenes.
     *
     * @param a_other the gene to be compared.
     * @return 0 if objects are considered equal, otherwise the order in which
     * their contents appear in the offer.
     */

    public int compareTo(Object a_other) {
      // Alleles are compared by reference, as Content does not override equals.
      if(this.getAllele() == null) {
        return a_other == null ? 0 : -1;
      }
      else if(a_other == null) {
        return 1;
      }
      else{
          if (((ContentGene) a_other).getAllele().equals(this.getAllele())) return 0;
          //whichever content is found first in the offer is the greater one
          else for (String offerID : this.m_cfg.getOffer().keySet())
          	{
        	// The gene whose ID comes first in the offer's iteration order is the greater one.
        	if (offerID.equals(this.getContentID()) ) return 1;
        	else if (offerID.equals(((ContentGene)a_other).getContentID())) return -1;
        	else continue;
          }
    }
      // Reached when neither ID is a key of the offer.
      return 0;
    }
  


    /**
     * Replaces the allele of this gene with a random content of the offer.
     *
     * @param a_index unused, but needed for interface
     * @param a_percentage unused, but needed for interface
     */
    public void applyMutation(int a_index, double a_percentage) {
    	// Ignores both parameters and draws from a new java.util.Random rather than the
    	// configuration's random generator, so a JGAP seed does not fix mutation results.
    	HashMap<String, Content> offer = this.m_cfg.getOffer();
    	  
  	  int offerSize = offer.size();
  	
  	  Object key = offer.keySet().toArray()[new Random().nextInt(offerSize)];
  	  this.setAllele(offer.get(key));
     
    }
    
    /**
     * Null for a gene whose allele has not been set from the offer.
     */
    public String getContentID (){return this.m_content.getContentID();}
    public Content getAsociateContent (){return this.m_content;}
  
  
    /**
     * Don't forget the serialVersionUID when changing the internal structure of
     * this class!
     */
   private static final long serialVersionUID = -5955417330250157155L;
  }
