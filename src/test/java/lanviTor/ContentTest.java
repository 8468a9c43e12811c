/*
 * Checks that a content's duration is the gap between its start and end dates, and zero when built
 * without dates.
 */
package lanviTor;

import java.util.Date;

import org.junit.Test;

import static org.junit.Assert.*;

public class ContentTest {

  /**
   * Test method for {@link Content#getDuration()}.
   */
  @Test
  public void getDurationTest (){
	  Date ini = new Date(1000000000000L);
	  // One hour later, so the expected duration is 3600000 ms.
	  Date fin = new Date(ini.getTime() + 3600000L);
	  assertEquals(3600000f, new Content("news", "NA", ini, fin).getDuration(), 0);
	  assertEquals(0f, new Content("news", "NA").getDuration(), 0);
  }

}
