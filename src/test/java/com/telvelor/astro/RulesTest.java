/*
 * Pins the date boundaries of TimeUntil.getXingZuo, how AstroUtil.jsonToAstroList treats malformed
 * JSON, and RestClient's empty results for a missing resource on the local server.
 */
package com.telvelor.astro;

import static org.junit.Assert.*;

import com.telvelor.astro.entity.Astro;
import com.telvelor.astro.helper.AstroUtil;
import com.telvelor.astro.helper.RestClient;
import com.telvelor.astro.helper.TimeUntil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the screens rest on: today's sign, parsing the readings, and failed requests. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void todaysSignSwitchesOnItsFirstDay() {
		// Each pair straddles a boundary: 3/20 gives 11 and 3/21 gives 0, and around the year's
		// end 12/21 gives 8, 12/22 and 1/19 give 9, and 1/20 gives 10.
		assertEquals(11, TimeUntil.getXingZuo(3, 20));
		assertEquals(0, TimeUntil.getXingZuo(3, 21));
		assertEquals(8, TimeUntil.getXingZuo(12, 21));
		assertEquals(9, TimeUntil.getXingZuo(12, 22));
		assertEquals(9, TimeUntil.getXingZuo(1, 19));
		assertEquals(10, TimeUntil.getXingZuo(1, 20));
	}

	@Test
	public void brokenReadingsKeepWhatWasParsed() {
		List<Astro> astros = AstroUtil.jsonToAstroList(
				"[{\"color\":\"红色\",\"number\":\"7\",\"match\":\"x\"},{\"color\":");
		// Truncated JSON yields an empty list even though one object was complete. Valid JSON with
		// a bad match value keeps its entry and leaves the missing ints at 0.
		assertEquals(0, astros.size());
		astros = AstroUtil.jsonToAstroList("[{\"color\":\"红色\",\"number\":\"7\",\"match\":\"x\"}]");
		assertEquals(1, astros.size());
		assertEquals("7", astros.get(0).getNumber());
		assertEquals(0, astros.get(0).getLove());
	}

	@Test
	public void failedRequestsGiveNoStreamAndNoBody() throws Exception {
		Launcher.serve();
		assertNull(new RestClient().getImage("http://localhost:8917/none.png"));
		RestClient.setContextPath("http://localhost:8917/none.json");
		assertEquals("", new RestClient().fetch());
	}
}
