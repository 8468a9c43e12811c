package lanviTor;

import java.util.Date;

/**
 * This class represents the a Contentwithin the Content Discriminator Cognitive Component.
 *
 */
public class Content{

	
	/**
	 * equals is not overridden, so two Content objects are equal only when they are the same
	 * instance. ContentGene.compareTo relies on this.
	 */
	private String sourceChannel;
	private String contentID;
	private Date time_ini;
	private Date time_fin;
	
	
   /** 
    * Default constructor.
    */
	public Content() { }
  
	/**
	 * Keeps the given Date objects themselves, not copies.
	 */
	public Content(String identificator, String sourceChannel, Date timeIni, Date timeFin) { 
	  this.setSourceChannel(sourceChannel);
	  this.setContentID(identificator);
	  time_ini = timeIni;
	  time_fin = timeFin;
	  }
  
	/**
	 * Leaves both times null, so getDuration returns 0.
	 */
	public Content(String identificator, String sourceChannel){
		this(identificator, sourceChannel, null, null);
       }

	public String getSourceChannel() {
		return sourceChannel;
	}

	public void setSourceChannel(String sourceChannel) {
		this.sourceChannel = sourceChannel;
	}

	/**
	 * @return the identificator
	 */
	public String getContentID() {
		return contentID;
	}

	/**
	 * @param id the identificator to set
	 */
	public void setContentID(String id) {
		this.contentID = id;
	}

	/**
	 * @return the time_ini
	 */
	public Date getTime_ini() {
		return time_ini;
	}

	/**
	 * @param time_ini the time_ini to set
	 */
	public void setTime_ini(Date time_ini) {
		this.time_ini = time_ini;
	}

	/**
	 * @return the time_fin
	 */
	public Date getTime_fin() {
		return time_fin;
	}

	/**
	 * @param time_fin the time_fin to set
	 */
	public void setTime_fin(Date time_fin) {
		this.time_fin = time_fin;
	}

				
	/**
	 * Returns the time from time_ini to time_fin in milliseconds, or 0 when either time is null.
	 */
	public float getDuration(){
		float d = 0;
	  	if (time_ini != null && time_fin != null){  		  		  		
	  		d = time_fin.getTime() - time_ini.getTime();
	  	}
		return d;  
		}
	
	
}
